/*
 * Lists projects page by page in a refreshable recycler and filters them through a horizontal tab
 * strip. Its tabs open popups for district, block, micro-block, opening time and property type,
 * and a developer list is fetched from the server. Each popup writes its picks into a save field
 * and a query param on mRequest, then calls onRefresh, which adds the paging params and reloads
 * through loadData. loadmessage takes the option lists from AppCache and queues a handler message
 * that rebuilds the popups. Two broadcast receivers rebuild the tabs and lists after a city or
 * location change, and tabOffset with wbkTabOffset keep tab positions matched to their popups.
 */
package com.example.myself.jingangshi.mainFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.LoginActivity;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.adapter.GridCodePopWindowAdapter;
import com.example.myself.jingangshi.adapter.ListDropDownAdapter4;
import com.example.myself.jingangshi.adapter.ListDropDownAdapter6;
import com.example.myself.jingangshi.adapter.TabRecyclerViewAdapter;
import com.example.myself.jingangshi.adapter.ZhoubianAdapter;
import com.example.myself.jingangshi.base.BaseRefreshAndLoadMoreFragment;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.ditu.LopanDetailstwo;
import com.example.myself.jingangshi.level.JGSPerClickListener;
import com.example.myself.jingangshi.level.JGSPeradapterListener;
import com.example.myself.jingangshi.level.PermissionCenter;
import com.example.myself.jingangshi.model.BKBean;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.DengluBean;
import com.example.myself.jingangshi.model.KaiPanBean;
import com.example.myself.jingangshi.model.MessageEvent;
import com.example.myself.jingangshi.model.QXBean;
import com.example.myself.jingangshi.model.TabBean;
import com.example.myself.jingangshi.model.User;
import com.example.myself.jingangshi.model.WBKBean;
import com.example.myself.jingangshi.model.WYBean;
import com.example.myself.jingangshi.model.WuyejipanBean;
import com.example.myself.jingangshi.model.XiangmuBean;
import com.example.myself.jingangshi.utils.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.shantoo.widget.toast.RxToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目tab 下的 项目fragment
 */

public class ProListFragment extends BaseRefreshAndLoadMoreFragment<XiangmuBean.RowsBean> {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Horizontal strip of filter tabs. The click handler set in initViews maps a clicked position
     * to a popup, and the popups mark or relabel tabs by position.
     */
    @BindView(R.id.tab_choose)
    RecyclerView mTabchoose;
    /**
     * The district, block, micro-block and property popups are built in initViews and again on
     * handler message 3. The opening-time popup is built once, in initViews. The developer popup
     * is built only when the qiye request succeeds with data.
     */
    private PopupWindow mPopupWindowquyu, mPopupWindow, mPopupWindowwbankuai, mPopupWindowtime, mPopupWindowwuye, mPopupWindowkaifashang;
    /**
     * Filled by initPopupWindow3, which appends to it. It holds exactly seven entries because that
     * method runs only from initViews; a second call would append the seven labels again.
     */
    private List<KaiPanBean> kaiPanBeans = new ArrayList<>();
    private GridCodePopWindowAdapter gridCodePopWindowAdapter;
    private RecyclerView lvPopWindowList;
    /**
     * Labels of the opening-time grid, indexed by clicked position. Every label except 不限 is
     * turned into a day count by string checks in two places, tv_choose and the time popup, so a
     * changed label must be changed in both.
     */
    private String[] kaipandate = new String[]{"不限", "近一周", "近半月", "一个月", "三个月", "一年内", "三年内"};
    TagAdapter<QXBean> mtagquyuAdapter;//区县多选
    TagAdapter<BKBean> mtagbankuaiAdapter;//板块多选
    TagAdapter<WBKBean> mtagwbankuaiAdapter;//微板块多选
    TagAdapter<WYBean> mtagwuyeAdapter;//物业多选
    /**
     * Last confirmed filters. Empty means no filter. saveContent, savebankuai, savewbankuai and
     * savewuye hold comma-joined names without a trailing comma. savekaipantime holds a label from
     * kaipandate, not a date, and is converted only when a request is built.
     */
    private String saveContent = "", savewbankuai = "", savekaipantime = "", savebankuai = "", savewuye = "", savekaifashang = "";
    /**
     * Created and registered once by startguangbo, then unregistered and set to null in onDestroy.
     */
    private MyBroadCastReceiverTalk receiverTalk;
    private MyBroadCastReceiverTalk2 receiverTalk2;
    /**
     * loadmessage assigns the AppCache lists themselves to these fields, so each field and its
     * AppCache field refer to the same list object until either is reassigned.
     */
    private List<QXBean> getquyu;
    private List<BKBean> getquyubankuai = new ArrayList<>();
    private List<WBKBean> getquyuweibankuai = new ArrayList<>();
    private List<WYBean> getwuye;
    /**
     * Developer names from the 物业集盘 response, null until qiye succeeds. initPopupWindow5 shows
     * them and reads them back by clicked position.
     */
    private List<String> kaifashangdata;
    /**
     * Stays null until the developer popup is built, which is why tv_search checks it before
     * resetting the mark.
     */
    private ListDropDownAdapter6 listDropDownAdapter6;
    /**
     * Shift applied to every tab after 板块: 0 while the 微板块 tab is shown, -1 once it is removed.
     * initViews and both broadcast receivers set it together with wbkTabOffset.
     */
    private int tabOffset = 0;
    /**
     * 0 while the 微板块 tab is shown, -2 once it is removed. The micro-block tab position is
     * tabOffset + 2 + wbkTabOffset: 0 + 2 + 0 = 2 with the tab, and -1 + 2 - 2 = -1 without it,
     * which matches no tab.
     */
    private int wbkTabOffset = 0;
    private boolean isFirstshowditu = false;
    /**
     * kaipaiTime2 is a yyyy-MM-dd date from getshijian, or empty. kaipaiTime3 is that date with
     * "_" appended, or empty, and is what goes out as zxkpsj.
     */
    private String kaipaiTime2, kaipaiTime3;
    private ZhoubianAdapter zhoubianAdapter;
    private ListDropDownAdapter4 wuyeAdapter;
    /**
     * Sent as pageNum by onRefresh. The shown code never changes it, so every refresh asks for
     * page 1.
     */
    private int mNextRequestPage = 1;

    private TabRecyclerViewAdapter tabAdapter;
    /**
     * Tab labels in display order, handed to tabAdapter. Replacing an entry relabels that tab; the
     * time popup, for example, puts the picked label such as 一个月 at position tabOffset + 3.
     */
    private ArrayList<TabBean> tabBeans;


    @Override
    public RecyclerView initRecyclerView() {
        // Vertical list of project rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return mRecyclerView;
    }

    @Override
    public SwipeRefreshLayout initSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public Request initRequest() {
        // GET on SEARCH_DATA, tagged with this fragment. The filter and paging params are added to
        // mRequest by the handlers below before each refresh.
        return OkGo.<XiangmuBean>get(Constants.BASE_URL + Constants.SEARCH_DATA).tag(this);
    }

    @Override
    public BaseQuickAdapter<XiangmuBean.RowsBean, BaseViewHolder> initAdapter() {
        // Starts with no data. Rows arrive through setData in loadData.
        zhoubianAdapter = new ZhoubianAdapter(R.layout.item_xiangmu, null);
        zhoubianAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row, read from the adapter's own data at the child's position.
                XiangmuBean.RowsBean item = (XiangmuBean.RowsBean) adapter.getData().get(position);

                switch (view.getId()) {
                    // Opens the detail screen with the row as a Serializable extra under
                    // "RowsBean2". It also sets the app-wide refreshShopCart flag and tab position
                    // 0 on ProjectApp.
                    case R.id.re_zhoubian:
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("RowsBean2", item);
                        intent.putExtras(bundle);
                        intent.setClass(ProjectApp.getContext(), LopanDetailstwo.class);
                        startActivity(intent);
                        ProjectApp.getInstance().setRefreshShopCart(true);
                        ProjectApp.getInstance().setTabPosition(0);
                        break;
                    case R.id.show_ditu:
                        // This branch does not navigate itself. It sets tab position 2 and posts
                        // two EventBus events carrying the row's lng, lat and the row: SetSelect
                        // with 1, and MessageEvent with code 15.
                        ProjectApp.getInstance().setTabPosition(2);
                        EventBus.getDefault().post(new SetSelect(1, item.getLng(), item.getLat(), item));
                        EventBus.getDefault().post(new MessageEvent(15, item.getLng(), item.getLat(), item));//跳转项目地图列表
                        break;
                }

            }
        });
        return zhoubianAdapter;
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // Runs mRequest with whatever filter and paging params are on it at this moment. The rows
        // go to setData together with isRefresh.
        mRequest.execute(new JsonCallback<XiangmuBean>() {
            @Override
            public void onSuccess(Response<XiangmuBean> response) {
                XiangmuBean projectBean = response.body();
                // A null body returns without calling setData, so the list keeps its previous
                // rows.
                if (projectBean == null)
                    return;
                List<XiangmuBean.RowsBean> data = projectBean.getRows();
                setData(isRefresh, data);
            }

            @Override
            public void onError(Response<XiangmuBean> response) {
                super.onError(response);
                // Any error response, after JsonCallback's own handling, opens LoginActivity.
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one, using the current params.
        onRefresh();
    }

    User user;//用户信息

    @Override
    public void initViews() {
        user = ProjectApp.getInstance().getUser_2();

        // loadmessage only queues handler message 3, so the rebuild runs after initViews returns.
        // It then replaces the popups built on the next lines, except the opening-time one.
        loadmessage();//获取板块信息等所有信息
        initPopupWindowquyu();
        initPopupWindow();
        initPopupWindow2();
        initPopupWindow3();
        initPopupWindow4();
        // Five tabs, four without micro-blocks (same rule as the city receiver). The click handling
        // below maps positions to popups through tabOffset and wbkTabOffset.
        tabBeans = new ArrayList<>();
        tabBeans.add(new TabBean("区县"));
        tabBeans.add(new TabBean("板块"));
        if (AppCache.mWbean != null) {
            tabBeans.add(new TabBean("微板块"));
        } else {
            tabOffset = -1;
            wbkTabOffset = -2;
        }
        tabBeans.add(new TabBean("开盘时间"));
        tabBeans.add(new TabBean("物业"));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabchoose.setLayoutManager(mLayoutManager);
        tabAdapter = new TabRecyclerViewAdapter(getActivity(), tabBeans);
        mTabchoose.setAdapter(tabAdapter);
        tabAdapter.setOnItemclickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With the micro-block tab, positions 0 to 4 open district, block, micro-block,
                // time and property. Without it, tabOffset -1 puts time at 2 and property at 3,
                // and the micro-block expression gives -1, so no position opens that popup.
                if (position == 0) {
                    showPopWindowquyu(mTabchoose);
                } else if (position == 1) {
                    showPopWindow(mTabchoose);
                } else if (position == tabOffset + 2 + wbkTabOffset) {
                    showPopWindow2(mTabchoose);
                } else if (position == tabOffset + 3) {
                    showPopWindow3(mTabchoose);
                } else if (position == tabOffset + 4) {
                    showPopWindow4(mTabchoose);
                }
            }
        });
        // Applies every saved filter at once and reloads. The body runs in onJGSCheckedChanged of
        // a JGSPerClickListener bound to FUNC_XM_TUCENG.
        tv_choose.setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_XM_TUCENG, getContext()) {
            @Override
            public void onJGSCheckedChanged(View v) {
                // The days used: 近一周 7, 近半月 15, 一个月 30, 三个月 90, 一年内 365, 三年内 1095. 不限 and an empty
                // label both reach the else branch.
                if (savekaipantime.equals("近一周")) {
                    kaipaiTime2 = getshijian(7);
                } else if (savekaipantime.equals("近半月")) {
                    kaipaiTime2 = getshijian(15);
                } else if (savekaipantime.equals("一个月")) {
                    kaipaiTime2 = getshijian(30);
                } else if (savekaipantime.equals("三个月")) {
                    kaipaiTime2 = getshijian(90);
                } else if (savekaipantime.equals("一年内")) {
                    kaipaiTime2 = getshijian(365);
                } else if (savekaipantime.equals("三年内")) {
                    kaipaiTime2 = getshijian(1095);
                } else {
                    kaipaiTime2 = "";
                }
                // An unrecognised or empty label sends zxkpsj empty rather than a lone "_".
                // Otherwise the value is the yyyy-MM-dd date followed by "_" (since that date).
                if (kaipaiTime2.equals("")) {
                    kaipaiTime3 = "";
                } else {
                    kaipaiTime3 = kaipaiTime2 + "_";
                }
                // xmmc is read from the search box when the button is pressed, and savekaifashang
                // is sent as kfs.
                mRequest.params("qx", saveContent)
                        .params("xmmc", et_search.getText().toString())
                        .params("bk", savebankuai)
                        .params("wbk", savewbankuai)
                        .params("zxkpsj", kaipaiTime3)
                        .params("wy", savewuye)
                        .params("kfs", savekaifashang);

                onRefresh();

            }
        });
        // Resets every filter, the search text, the tab labels and marks, and reloads.
        tv_search.setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_XM_TUCENG, getContext()) {
            @Override
            public void onJGSCheckedChanged(View v) {
                et_search.setText("");

                // tabOffset 0 means five tabs, anything else four. The default labels are restored
                // because the time popup may have replaced 开盘时间 with a picked label.
                if (tabOffset == 0) {
                    tabBeans.set(0, new TabBean("区县"));
                    tabBeans.set(1, new TabBean("板块"));
                    tabBeans.set(2, new TabBean("微板块"));
                    tabBeans.set(3, new TabBean("开盘时间"));
                    tabBeans.set(4, new TabBean("物业"));
                } else {
                    tabBeans.set(0, new TabBean("区县"));
                    tabBeans.set(1, new TabBean("板块"));
                    tabBeans.set(2, new TabBean("开盘时间"));
                    tabBeans.set(3, new TabBean("物业"));
                }

                savekaipantime = "";
                savekaifashang = "";
                savewuye = "";
                savebankuai = "";
                saveContent = "";
                savewbankuai = "";
                // Called with no positions, each setSelectedList clears the tag selection in its
                // popup. The four adapters exist because initViews always builds all four tag
                // popups.
                mtagbankuaiAdapter.setSelectedList();
                mtagquyuAdapter.setSelectedList();//区县多选
                mtagwbankuaiAdapter.setSelectedList();//微板块多选
                mtagwuyeAdapter.setSelectedList();//物业多选
                quyuduoxuanMsg = bankuaiduoxuanMsg = wbankuaiduoxuanMsg = wuyeduoxuanMsg = "";
                if (wuyeAdapter != null) {
                    wuyeAdapter.setCheckItem(-1);
                }
                if (listDropDownAdapter6 != null) {
                    listDropDownAdapter6.setCheckItem(-1);
                }

                // Clears the tab marks, then hands the relabelled list to the adapter.
                tabAdapter.setCheckItem(-1, true);
                tabAdapter.setList(tabBeans);
                // Clears every filter param, including qy, which only the developer popup sets.
                mRequest.params("qx", "")
                        .params("xmmc", "")
                        .params("wbk", "")
                        .params("qy", "")
                        .params("bk", "")
                        .params("zxkpsj", "")
                        .params("wy", "")
                        .params("kfs", "");
                // Reloads with all filters empty, so the page shows every project.
                onRefresh();

            }
        });
        // The same app-wide flags that the row's re_zhoubian click sets.
        ProjectApp.getInstance().setRefreshShopCart(true);
        ProjectApp.getInstance().setTabPosition(0);
        // Runs last because the receivers read and rebuild tabBeans and tabAdapter, which exist
        // only from this point.
        startguangbo();
    }

    private void loadmessage() {//获得板块信息等
        // Each field is pointed at the current AppCache list. If a cache field is null the
        // matching field becomes null, and the receivers null-check the fields before clearing
        // them.
        getquyu = AppCache.mQxbean;
        getquyubankuai = AppCache.mBkbean;
        getquyuweibankuai = AppCache.mWbean;
        getwuye = AppCache.mWybean;
        // Queues the rebuild instead of doing it inline, so it runs once the caller has finished.
        pHandler.sendEmptyMessage(3);
    }

    private void initDenglu(int id) {
        GetRequest getRequest = OkGo.<DengluBean>get(Constants.BASE_URL + Constants.SEND_LOGIN_PLACE).tag(this);
        getRequest.params("switchCityId", id).execute(new JsonCallback<DengluBean>() {
            @Override
            public void onSuccess(Response<DengluBean> response) {
                DengluBean body = response.body();
                if (body.isSuccess()) {

                }
            }

            @Override
            public void onError(Response<DengluBean> response) {
                super.onError(response);
                ProjectApp.getInstance().setRefreshShopCart(false);
            }
        });
    }

    /**
     * Bound to the looper of the thread that creates the fragment, so a message sent from
     * loadmessage is handled after the current call returns, not inline.
     */
    private Handler pHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getwuye.addAll(AppCache.mWybean);
                    break;
                case 2:
                    getquyu = AppCache.mQxbean;//确定板块信息
                    getquyubankuai = AppCache.mBkbean;
                    getquyuweibankuai = AppCache.mWbean;
                    break;
                // Starts the developer-list fetch and rebuilds the four tag popups over the
                // current lists. The opening-time popup is left alone because its labels never
                // change and kaiPanBeans would grow again.
                case 3:
                    qiye();//显示所有信息，所有控件
                    initPopupWindowquyu();
                    initPopupWindow();
                    initPopupWindow2();
                    initPopupWindow4();
                    break;
            }
        }
    };

    /**
     * The null checks make repeated calls register each receiver only once.
     */
    private void startguangbo() {
        if (receiverTalk == null) {
            receiverTalk = new MyBroadCastReceiverTalk();
            // Registered on the activity, so onDestroy must unregister through getActivity as
            // well.
            getActivity().registerReceiver(receiverTalk, new IntentFilter(ALLTALKS));
            Log.e("项目进入了这里","发送入口5");
        }
        if (receiverTalk2 == null) {
            receiverTalk2 = new MyBroadCastReceiverTalk2();
            getActivity().registerReceiver(receiverTalk2, new IntentFilter(ALLTALKS_DINWEI));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the five tab popups so none stays open over another screen. Their fields are
        // non-null once initViews has run.
        mPopupWindowquyu.dismiss();//区县选择
        mPopupWindow.dismiss();//板块选择
        mPopupWindowwbankuai.dismiss();//微板块选择
        mPopupWindowtime.dismiss();//开盘时间选择
        mPopupWindowwuye.dismiss();//物业选择
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverTalk != null) {
            getActivity().unregisterReceiver(receiverTalk);
            // Nulled after unregistering so a later startguangbo would register a fresh receiver
            // rather than skip it.
            receiverTalk = null;
        }
        if (receiverTalk2 != null) {
            getActivity().unregisterReceiver(receiverTalk2);
            receiverTalk2 = null;
        }
    }

    /**
     * Action of the broadcast handled by MyBroadCastReceiverTalk, which does a full filter reset.
     * ALLTALKS_DINWEI is the action of the location broadcast handled by MyBroadCastReceiverTalk2.
     */
    public static final String ALLTALKS = "alltalk_update";
    public static final String ALLTALKS_DINWEI = "alltalk_update_dingwei";

    /**
     * On a city change, empties the option lists and refills them from AppCache when a city is
     * set. It rebuilds the tabs, clears every saved filter and selection, and reloads.
     */
    private class MyBroadCastReceiverTalk extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Starts from the five-tab layout; the branch below may switch to four.
            tabOffset = 0;
            wbkTabOffset = 0;

            if (getquyu != null) getquyu.clear();
            if (getquyubankuai != null) {
                getquyubankuai.clear();
            }
            if (getquyuweibankuai != null) {
                getquyuweibankuai.clear();
            }
            if (getwuye != null) getwuye.clear();
            // Rebuilds only when both a city name and a city id are present. Otherwise it shows a
            // toast and the lists stay cleared.
            if (!TextUtils.isEmpty(AppCache.cityName) && AppCache.cityId != null) {
                Log.e("项目广播", "项目广播开始赋值：" + AppCache.mQxbean);
                tabBeans.clear();
                tabBeans.add(new TabBean("区县"));
                tabBeans.add(new TabBean("板块"));
                tabBeans.add(new TabBean("微板块"));
                tabBeans.add(new TabBean("开盘时间"));
                tabBeans.add(new TabBean("物业"));
                // Fills the current district list before loadmessage repoints getquyu at
                // AppCache.mQxbean.
                getquyu.addAll(AppCache.mQxbean);//确定区域信息
                Log.e("项目广播", "项目广播（--）" + getquyu.size());
                loadmessage();
                // This receiver keeps the micro-block tab whenever AppCache.mWbean is non-null,
                // even if it is empty. The location receiver checks for size greater than 0
                // instead.
                if (AppCache.mWbean != null) {
                    Log.e("这里测试", "这里测试2（--）" + AppCache.mWbean.size() + "//" + getquyuweibankuai.size());
                    tabOffset = 0;
                    wbkTabOffset = 0;
                    tabAdapter.setList(tabBeans);
                } else {
                    tabOffset = -1;
                    wbkTabOffset = -2;
                    // The rebuilt list holds one 微板块 entry at index 2. Removing it shifts 开盘时间 and
                    // 物业 down to 2 and 3, which matches tabOffset -1.
                    for (int i = 0; i < tabBeans.size(); i++) {
                        if (tabBeans.get(i).getName().equals("微板块")) {
                            tabBeans.remove(tabBeans.get(i));
                        }
                    }
                    tabAdapter.setList(tabBeans);
                }
                // Queues the popup rebuild over the refilled lists.
                pHandler.sendEmptyMessage(3);
            } else {
                RxToast.showShort("请到周边去选择城市");
            }
            // The popups are rebuilt without picks for the new city, so the saved filters and picks
            // are cleared too. The search box is cleared first, so xmmc goes out empty, and zxkpsj
            // is sent empty as well.
            saveContent = savebankuai = savewbankuai = savewuye = savekaipantime = "";
            quyuduoxuanMsg = bankuaiduoxuanMsg = wbankuaiduoxuanMsg = wuyeduoxuanMsg = "";
            tabAdapter.setCheckItem(-1, true);
            et_search.setText("");
            mRequest.params("qx", saveContent)
                    .params("xmmc", et_search.getText().toString())
                    .params("bk", savebankuai)
                    .params("wbk", savewbankuai)
                    .params("zxkpsj", "")
                    .params("wy", savewuye)
                    .params("kfs", savekaifashang);
            onRefresh();
        }

    }

    /**
     * Rebuilds the tabs and option lists like MyBroadCastReceiverTalk, with three differences. It
     * decides on the micro-block tab by AppCache.mWbean.size() > 0, it does not add
     * AppCache.mQxbean to getquyu, and it does not clear the saved filters or params, so the
     * reload keeps the filters already on mRequest.
     */
    private class MyBroadCastReceiverTalk2 extends BroadcastReceiver {//定位广播接收者
        @Override
        public void onReceive(Context context, Intent intent) {
            tabOffset = 0;
            wbkTabOffset = 0;

            if (getquyu != null) getquyu.clear();
            if (getquyubankuai != null) getquyubankuai.clear();
            if (getquyuweibankuai != null) getquyuweibankuai.clear();
            if (getwuye != null) getwuye.clear();
            if (!TextUtils.isEmpty(AppCache.cityName) && AppCache.cityId != null) {
                Log.e("项目广播", "项目广播开始赋值：" + AppCache.mQxbean);
                tabBeans.clear();
                tabBeans.add(new TabBean("区县"));
                tabBeans.add(new TabBean("板块"));
                tabBeans.add(new TabBean("微板块"));
                tabBeans.add(new TabBean("开盘时间"));
                tabBeans.add(new TabBean("物业"));

                loadmessage();

                // An empty micro-block list removes the tab here. The city receiver would keep it.
                if (AppCache.mWbean.size() > 0) {
                    Log.e("这里测试", "这里测试2（--）" + AppCache.mWbean.size() + getquyuweibankuai.size());
                    tabOffset = 0;
                    wbkTabOffset = 0;
                    tabAdapter.setList(tabBeans);
                } else {
                    Log.e("这里测试", "这里测试3（--）" + AppCache.mWbean.size());
                    tabOffset = -1;
                    wbkTabOffset = -2;
                    //没有微板块时去掉微板块选择框
                    for (int i = 0; i < tabBeans.size(); i++) {
                        if (tabBeans.get(i).getName().equals("微板块")) {
                            tabBeans.remove(tabBeans.get(i));
                        }
                    }
                    tabAdapter.setList(tabBeans);
                }
                pHandler.sendEmptyMessage(3);
            } else {
                RxToast.showShort("请到周边去选择城市");
            }
            // Reloads whether or not a city was set, using the params already on mRequest.
            onRefresh();
        }
    }

    /**
     * Names of the current district picks, each followed by a comma, for example "A,B,". The 完成
     * handler strips the final comma.
     */
    String quyuduoxuanMsg = "";

    /**
     * measure(0, 0) measures with an UNSPECIFIED spec of size 0. The popup then drops directly
     * below the tab strip with no horizontal offset.
     */
    public void showPopWindowquyu(View parent) {
        View contentView = mPopupWindowquyu.getContentView();
        contentView.measure(0, 0);
        mPopupWindowquyu.showAsDropDown(parent, 0, 0);
    }

    /**
     * Builds the district popup: a multi-select tag layout over getquyu, a 不限 button that clears
     * the choice and a 完成 button that applies it.
     */
    private void initPopupWindowquyu() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.item_for_listview, null);
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        final TagFlowLayout mFlowLayout = view.findViewById(R.id.id_tagflowlayout);
        TextView yongfinish = view.findViewById(R.id.yongdi_finish);
        TextView yongdibuxian = view.findViewById(R.id.yongdi_buxian);
        yongdibuxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the popup is showing, so a stray click after dismissal changes
                // nothing.
                if (mPopupWindowquyu != null && mPopupWindowquyu.isShowing()) {
                    mPopupWindowquyu.dismiss();
                    mtagquyuAdapter.setSelectedList();
                    quyuduoxuanMsg = saveContent = "";
                    mRequest.params("qx", "");
                    onRefresh();
                    // Tab 0 loses its mark because no district filter remains.
                    tabAdapter.setCheckItem(0, false);
                }
            }
        });

        // Shows the list that getquyu refers to when this runs. Handler message 3 rebuilds the
        // popup so that it picks up the refilled list.
        mtagquyuAdapter = new TagAdapter<QXBean>(getquyu) {
            @Override
            public View getView(FlowLayout parent, int position, QXBean s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_quxian,
                        mFlowLayout, false);
                tv.setText(s.getName());
                return tv;
            }
        };
        mFlowLayout.setAdapter(mtagquyuAdapter);
        /**
         * 多选回调
         */
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedPosList) {
                quyuduoxuanMsg = "";
                // Rebuilt from scratch on every selection change. The order follows the iteration
                // order of the Set, not the order of tapping. Positions index AppCache.mQxbean,
                // which is the list this adapter shows once loadmessage has run.
                for (Integer integer : selectedPosList) {
                    String info = AppCache.mQxbean.get(integer).getName();
                    quyuduoxuanMsg += info + ",";
                }
            }
        });
        yongfinish.setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_XM_TUCENG, getContext()) {
            @Override
            public void onJGSCheckedChanged(View v) {
                if (mPopupWindowquyu != null && mPopupWindowquyu.isShowing()) {
                    mPopupWindowquyu.dismiss();
                    String yn = quyuduoxuanMsg;
                    // "A,B," becomes "A,B" because ",$" removes only a comma at the very end. With
                    // no picks the result is "", which clears qx and unmarks tab 0.
                    yn = yn.replaceFirst(",$", "");
                    saveContent = yn;
                    Log.e("点击了哪些", "" + yn);
                    if (!TextUtils.isEmpty(yn)) {
                        mRequest.params("qx", yn);
                        tabAdapter.setCheckItem(0, true);
                    } else {
                        mRequest.params("qx", "");
                        tabAdapter.setCheckItem(0, false);
                    }
                    onRefresh();
                }
            }
        });
        // Full width, height wrapped to the content, focusable so it takes key and touch focus
        // while shown.
        mPopupWindowquyu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowquyu.setOutsideTouchable(true);
        // A transparent background is set so that, with outside touch on, a touch outside the
        // popup dismisses it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopupWindowquyu.setBackgroundDrawable(dw);
        mPopupWindowquyu.setFocusable(true);

    }

    /**
     * 显示板块POP
     *
     * @param parent
     */
    public void showPopWindow(View parent) {
        View contentView = mPopupWindow.getContentView();
        contentView.measure(0, 0);
        mPopupWindow.showAsDropDown(parent, 0, 0);
    }

    String bankuaiduoxuanMsg = "";

    /**
     * Builds the block popup the same way as the district one, over getquyubankuai. It writes bk
     * and marks tab 1.
     */
    private void initPopupWindow() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.item_for_listview, null);
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        final TagFlowLayout mFlowLayout = view.findViewById(R.id.id_tagflowlayout);
        TextView yongfinish = view.findViewById(R.id.yongdi_finish);
        TextView yongdibuxian = view.findViewById(R.id.yongdi_buxian);
        yongdibuxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    //可设置默认选择项，在重置状态
                    mtagbankuaiAdapter.setSelectedList();
                    bankuaiduoxuanMsg = savebankuai = "";
                    mRequest.params("bk", "");
                    onRefresh();
                    // Tab 1 is the block tab with or without the micro-block tab, so no offset is
                    // needed.
                    tabAdapter.setCheckItem(1, false);
                }
            }
        });

        mtagbankuaiAdapter = new TagAdapter<BKBean>(getquyubankuai) {
            @Override
            public View getView(FlowLayout parent, int position, BKBean s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_quxian,
                        mFlowLayout, false);
                tv.setText(s.getName());
                return tv;
            }
        };
        mFlowLayout.setAdapter(mtagbankuaiAdapter);
        /**
         * 多选回调
         */
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedPosList) {
                bankuaiduoxuanMsg = "";
                for (Integer integer : selectedPosList) {

                    // Reads names from getquyubankuai, the same list the adapter shows, so
                    // selected positions line up with the tags.
                    String info = getquyubankuai.get(integer).getName();
                    bankuaiduoxuanMsg += info + ",";
                }
            }
        });
        yongfinish.setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_XM_TUCENG, getContext()) {
            @Override
            public void onJGSCheckedChanged(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    String yn = bankuaiduoxuanMsg;
                    yn = yn.replaceFirst(",$", "");
                    savebankuai = yn;
                    if (!TextUtils.isEmpty(yn)) {
                        mRequest.params("bk", yn);
                        tabAdapter.setCheckItem(1, true);
                    } else {
                        mRequest.params("bk", "");
                        tabAdapter.setCheckItem(1, false);
                    }
                    onRefresh();
                }
            }
        });
        // Built without the focusable flag; setFocusable(true) below gives the same result as the
        // other popups.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setFocusable(true);

    }

    /**
     * 显示微板块POP
     *
     * @param parent
     */
    public void showPopWindow2(View parent) {
        View contentView = mPopupWindowwbankuai.getContentView();
        contentView.measure(0, 0);
        mPopupWindowwbankuai.showAsDropDown(parent, 0, 0);
    }

    String wbankuaiduoxuanMsg = "";

    /**
     * 初始化微板块pop
     */
    private void initPopupWindow2() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.item_for_wlistview, null);
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        final TagFlowLayout mFlowLayout = view.findViewById(R.id.id_tagflowlayout);
        TextView yongfinish = view.findViewById(R.id.yongdi_finish);
        TextView yongdibuxian = view.findViewById(R.id.yongdi_buxian);
        yongdibuxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindowwbankuai != null && mPopupWindowwbankuai.isShowing()) {
                    mPopupWindowwbankuai.dismiss();
                    mtagwbankuaiAdapter.setSelectedList();
                    wbankuaiduoxuanMsg = savewbankuai = "";
                    mRequest.params("wbk", "");
                    onRefresh();
                    // Evaluates to 2 with the micro-block tab and to -1 without it.
                    tabAdapter.setCheckItem(tabOffset + 2 + wbkTabOffset, false);
                }
            }
        });

        mtagwbankuaiAdapter = new TagAdapter<WBKBean>(getquyuweibankuai) {
            @Override
            public View getView(FlowLayout parent, int position, WBKBean s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_quxian,
                        mFlowLayout, false);
                tv.setText(s.getName());
                return tv;
            }
        };
        mFlowLayout.setAdapter(mtagwbankuaiAdapter);
        /**
         * 多选回调
         */
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedPosList) {
                wbankuaiduoxuanMsg = "";
                for (Integer integer : selectedPosList) {
                    // Positions index getquyuweibankuai, the list the adapter was built over.
                    String info = getquyuweibankuai.get(integer).getName();
                    wbankuaiduoxuanMsg += info + ",";
                }
            }
        });
        yongfinish.setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_XM_TUCENG, getContext()) {
            @Override
            public void onJGSCheckedChanged(View v) {
                if (mPopupWindowwbankuai != null && mPopupWindowwbankuai.isShowing()) {
                    mPopupWindowwbankuai.dismiss();
                    String yn = wbankuaiduoxuanMsg;
                    yn = yn.replaceFirst(",$", "");
                    savewbankuai = yn;
                    if (!TextUtils.isEmpty(yn)) {
                        mRequest.params("wbk", yn);
                        tabAdapter.setCheckItem(tabOffset + 2 + wbkTabOffset, true);
                    } else {
                        mRequest.params("wbk", "");
                        tabAdapter.setCheckItem(tabOffset + 2 + wbkTabOffset, false);
                    }
                    onRefresh();
                }
            }
        });
        mPopupWindowwbankuai = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowwbankuai.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopupWindowwbankuai.setBackgroundDrawable(dw);
        mPopupWindowwbankuai.setFocusable(true);
    }

    /**
     * 显示开盘时间POP
     *
     * @param parent
     */
    public void showPopWindow3(View parent) {
        View contentView = mPopupWindowtime.getContentView();
        contentView.measure(0, 0);
        // Shifts the popup right by half its measured width; a 400 px measurement gives a 200 px
        // offset.
        int popupWidth = contentView.getMeasuredWidth();
        mPopupWindowtime.showAsDropDown(parent, popupWidth / 2, 0);
    }

    /**
     * 初始化开盘时间pop
     */
    private void initPopupWindow3() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.grid_code_pop_window_relistview, null);
        lvPopWindowList = view.findViewById(R.id.lv_pop_window);
        // 不限 at index 0 gets 1 as its first constructor argument and the other six labels get 0.
        for (int i = 0; i < kaipandate.length; i++) {
            if (i == 0) {
                kaiPanBeans.add(new KaiPanBean(1, kaipandate[0]));
            } else {
                kaiPanBeans.add(new KaiPanBean(0, kaipandate[i]));
            }
        }
        // Two spans per row, and each cell's span is read from the bean's spanCount.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return kaiPanBeans.get(position).spanCount;
            }
        });

        gridCodePopWindowAdapter = new GridCodePopWindowAdapter(kaiPanBeans, getContext());

        lvPopWindowList.setNestedScrollingEnabled(true);
        //绑定适配器
        lvPopWindowList.setAdapter(gridCodePopWindowAdapter);
        //设置布局样式，必须设置
        lvPopWindowList.setLayoutManager(gridLayoutManager);

        gridCodePopWindowAdapter.setList(kaiPanBeans);
        gridCodePopWindowAdapter.setOnItemclickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                RxToast.showShort(kaipandate[position]);
                if (mPopupWindowtime != null && mPopupWindowtime.isShowing()) {
                    mPopupWindowtime.dismiss();
                }
                // Stores the label, not a date. tv_choose turns it into a date the same way as the
                // branch below.
                savekaipantime = kaipandate[position];
                tabAdapter.setList(tabBeans);
                // 不限 clears zxkpsj and the tab mark. Any other label is written onto the 开盘时间 tab,
                // and its date window is sent.
                if ("不限".equals(savekaipantime)) {
                    // Position tabOffset + 3 is the time tab: 3 with the micro-block tab and 2
                    // without it.
                    tabBeans.set(tabOffset + 3, new TabBean("开盘时间"));
                    mPopupWindowtime.dismiss();
                    mRequest.params("zxkpsj", "");
                    tabAdapter.setCheckItem(tabOffset + 3, false);
                    onRefresh();
                } else {
                    tabAdapter.setCheckItem(tabOffset + 3, true);
                    // Picking position 3 ("一个月") relabels the time tab 一个月, computes
                    // getshijian(30) and sends that date followed by "_".
                    tabBeans.set(tabOffset + 3, new TabBean(kaipandate[position]));
                    if (savekaipantime.equals("近一周")) {
                        kaipaiTime2 = getshijian(7);
                    } else if (savekaipantime.equals("近半月")) {
                        kaipaiTime2 = getshijian(15);
                    } else if (savekaipantime.equals("一个月")) {
                        kaipaiTime2 = getshijian(30);
                    } else if (savekaipantime.equals("三个月")) {
                        kaipaiTime2 = getshijian(90);
                    } else if (savekaipantime.equals("一年内")) {
                        kaipaiTime2 = getshijian(365);
                    } else if (savekaipantime.equals("三年内")) {
                        kaipaiTime2 = getshijian(1095);
                    } else {
                        kaipaiTime2 = "";
                    }
                    if (kaipaiTime2.equals("")) {
                        kaipaiTime3 = "";
                    } else {
                        kaipaiTime3 = kaipaiTime2 + "_";
                    }
                    mRequest.params("zxkpsj", kaipaiTime3);
                    onRefresh();
                }

            }
        });
        mPopupWindowtime = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowtime.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopupWindowtime.setBackgroundDrawable(dw);
        mPopupWindowtime.setFocusable(true);
    }


    public void showPopWindow4(View parent) {
        View contentView = mPopupWindowwuye.getContentView();
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        // Same half-width offset as the time popup.
        mPopupWindowwuye.showAsDropDown(parent, popupWidth / 2, 0);
    }

    String wuyeduoxuanMsg = "";

    /**
     * 初始化物业选择pop
     */
    private void initPopupWindow4() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.item_for_listview, null);
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        final TagFlowLayout mFlowLayout = view.findViewById(R.id.id_tagflowlayout);
        TextView yongfinish = view.findViewById(R.id.yongdi_finish);
        TextView yongdibuxian = view.findViewById(R.id.yongdi_buxian);
        yongdibuxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindowwuye != null && mPopupWindowwuye.isShowing()) {
                    mPopupWindowwuye.dismiss();
                    //可设置默认选择项，在重置状态
                    mtagwuyeAdapter.setSelectedList();
                    wuyeduoxuanMsg = savewuye = "";
                    mRequest.params("wy", "");
                    onRefresh();
                    // The property tab is at 4 with the micro-block tab and at 3 without it.
                    tabAdapter.setCheckItem(tabOffset + 4, false);
                }
            }
        });

        mtagwuyeAdapter = new TagAdapter<WYBean>(getwuye) {
            @Override
            public View getView(FlowLayout parent, int position, WYBean s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_quxian,
                        mFlowLayout, false);
                tv.setText(s.getClusterKind());
                return tv;
            }
        };
        mFlowLayout.setAdapter(mtagwuyeAdapter);
        /**
         * 多选回调
         */
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedPosList) {
                wuyeduoxuanMsg = "";
                for (Integer integer : selectedPosList) {

                    // Tags show getClusterKind. This callback reads the same field by position
                    // from AppCache.mWybean, which is the list getwuye refers to after
                    // loadmessage.
                    String info = AppCache.mWybean.get(integer).getClusterKind();
                    wuyeduoxuanMsg += info + ",";
                }
            }
        });
        yongfinish.setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_XM_TUCENG, getContext()) {
            @Override
            public void onJGSCheckedChanged(View v) {
                if (mPopupWindowwuye != null && mPopupWindowwuye.isShowing()) {
                    mPopupWindowwuye.dismiss();
                    String yn = wuyeduoxuanMsg;
                    // Comma trimming works as in the district popup, for example "X,Y," becomes
                    // "X,Y".
                    yn = yn.replaceFirst(",$", "");
                    savewuye = yn;
                    if (!TextUtils.isEmpty(yn)) {
                        mRequest.params("wy", yn);
                        tabAdapter.setCheckItem(tabOffset + 4, true);
                    } else {
                        mRequest.params("wy", "");
                        tabAdapter.setCheckItem(tabOffset + 4, false);
                    }
                    onRefresh();
                }
            }
        });
        mPopupWindowwuye = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowwuye.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopupWindowwuye.setBackgroundDrawable(dw);
        mPopupWindowwuye.setFocusable(true);
    }


    /**
     * Shows the developer popup, which exists only after initPopupWindow5 has run.
     */
    public void showPopWindow5(View parent) {
        View contentView = mPopupWindowkaifashang.getContentView();
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        mPopupWindowkaifashang.showAsDropDown(parent, popupWidth / 2, 0);
    }

    /**
     * 初始化开发商pop
     */
    private void initPopupWindow5() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.grid_code_pop_window_listview2, null);
        final ListView lvPopWindowList = view.findViewById(R.id.lv_pop_window);
        lvPopWindowList.setDivider(null);
        lvPopWindowList.setVerticalScrollBarEnabled(false);
        listDropDownAdapter6 = new ListDropDownAdapter6(getContext(), kaifashangdata);
        lvPopWindowList.setAdapter(listDropDownAdapter6);
        TextView bukaifashang = view.findViewById(R.id.text_buxian);
        bukaifashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindowkaifashang != null && mPopupWindowkaifashang.isShowing()) {
                    tabBeans.set(5, new TabBean("开发商"));
                    mPopupWindowkaifashang.dismiss();
                    mRequest.params(
                            "qy", "");
                    onRefresh();
                }
            }
        });
        // The body runs in onJGSCheckedChangedAdapter of a JGSPeradapterListener bound to
        // FUNC_XM_ADAPTER. It marks the row, stores the name and sends it as qy right away.
        lvPopWindowList.setOnItemClickListener(new JGSPeradapterListener(PermissionCenter.FUNC_XM_ADAPTER, getContext()) {
            @Override
            public void onJGSCheckedChangedAdapter(AdapterView<?> parent, View view, int position, long id) {
                if (mPopupWindowkaifashang != null && mPopupWindowkaifashang.isShowing()) {
                    mPopupWindowkaifashang.dismiss();
                }
                listDropDownAdapter6.setCheckItem(position);
                // savekaifashang is also what tv_choose sends as kfs.
                savekaifashang = kaifashangdata.get(position);
                tabAdapter.setList(tabBeans);
                mRequest.params(
                        "qy", savekaifashang);
                onRefresh();
            }
        });
        mPopupWindowkaifashang = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowkaifashang.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopupWindowkaifashang.setBackgroundDrawable(dw);
        mPopupWindowkaifashang.setFocusable(true);
    }

    /**
     * 返回n天前的日期，格式yyyy-MM-dd
     */
    private String getshijian(int tianshu) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar carries across month and year ends, so 15 days back from the 10th of a month
        // lands in the previous month.
        calendar.add(Calendar.DATE, -tianshu);   //设置为前n天
        return formatter.format(calendar.getTime());
    }

    @Override
    public void onRefresh() {
        // Adds the paging params on top of the filters already set. pageNum is always
        // mNextRequestPage (1) and the page size is Constants.PG_SIZE.
        mRequest.params("pageNum", mNextRequestPage)
                .params("prePageNum", Constants.PG_SIZE);
        // Load-more is switched off on the base adapter before a refresh starts.
        mAdapter.setEnableLoadMore(false);
        doOnRefreshData();
    }

    @Override
    public void doOnRefreshData() {
        // Every refresh goes through loadData with isRefresh true.
        loadData(true);
    }


    /**
     * 物业集盘
     */
    private void qiye() {
        // Fetches the 物业集盘 list, which feeds the developer popup. It runs on each handler message
        // 3.
        GetRequest getRequest = OkGo.<WuyejipanBean>get(Constants.BASE_URL + Constants.WUYEJIPAN).tag(this);
        getRequest.execute(new JsonCallback<WuyejipanBean>() {
                               @Override
                               public void onSuccess(Response<WuyejipanBean> response) {
                                   WuyejipanBean body = response.body();
                                   if (body == null) {
                                       return;
                                   }
                                   // The popup is built only for a successful response with
                                   // non-null data; otherwise kaifashangdata keeps its earlier
                                   // value or stays null.
                                   if (body.isIsSuccess()) {
                                       kaifashangdata = body.getData();
                                       if (kaifashangdata == null) {
                                           return;
                                       }
                                       initPopupWindow5();
                                   }
                               }

                               @Override
                               public void onError(Response<WuyejipanBean> response) {
                                   super.onError(response);
                                   // On error the ProjectApp refreshShopCart flag is set to false.
                                   ProjectApp.getInstance().setRefreshShopCart(false);
                               }
                           }
        );
    }

    @Override
    public int createView() {
        // Layout that holds the views bound at the top of the class.
        return R.layout.report_fragment;
    }

}
