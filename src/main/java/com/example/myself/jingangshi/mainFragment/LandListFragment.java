/*
 * Shows a paged, pull-to-refresh list of land parcels fetched with a GET request, narrowed by a
 * keyword box and four drop-down filters (district, land use, deal status and announcement
 * period). Each filter popup stores its choice in a saved field, writes it into the shared
 * request's params and calls onRefresh. onRefresh resets paging and reloads through loadData,
 * which hands the rows to setData. The popups are built in initViews and opened by tab position.
 * Two broadcast receivers rebuild the district popup after the cached districts in AppCache are
 * refilled. Tapping a row opens its details, and tapping its map control switches MainActivity's
 * pager.
 */
package com.example.myself.jingangshi.mainFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.MainActivity;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.adapter.GridCodePopWindowAdapter;
import com.example.myself.jingangshi.adapter.GridCodePopWindowAdapter2;
import com.example.myself.jingangshi.adapter.ListDropDownAdapter;
import com.example.myself.jingangshi.adapter.ListDropDownAdapter7;
import com.example.myself.jingangshi.adapter.RecommendableGoodsAdapter;
import com.example.myself.jingangshi.adapter.TabRecyclerViewAdapter;
import com.example.myself.jingangshi.base.BaseRefreshAndLoadMoreFragment;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.level.JGSPerClickListener;
import com.example.myself.jingangshi.level.PermissionCenter;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.KaiPanBean;
import com.example.myself.jingangshi.model.MessageEvent;
import com.example.myself.jingangshi.model.TDQXmodelBean;
import com.example.myself.jingangshi.model.TabBean;
import com.example.myself.jingangshi.model.TudiBean;
import com.example.myself.jingangshi.tudi.TudiDetailsActivity;
import com.example.myself.jingangshi.utils.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.shantoo.widget.recyclerview.MItemDecoration;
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
 * Fills the hooks of BaseRefreshAndLoadMoreFragment: the list view, the refresh layout, the base
 * request, the row adapter, loading and the layout id. All filter state lives in this fragment and
 * is written onto mRequest as params before each refresh.
 */
public class LandListFragment extends BaseRefreshAndLoadMoreFragment<TudiBean.RowsBean> {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tab_choose)
    RecyclerView mTabchoose;
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    private List<View> popupViews = new ArrayList<>();
    private MyBroadCastReceiverTalk receiverTalk;
    private MyBroadCastReceiverTalk2 receiverTalk2;
    /**
     * Holds one popup per tab: land use, deal status, announcement time and district. initViews
     * creates them before the tab listener can open them, and onPause dismisses all four.
     */
    private PopupWindow mPopupWindowtime, mPopupWindow, mPopupWindowchenjiao, mPopupWindowquyu;
    private ListView kaipanView, yongdiView, chengjiaoView, cityView;
    private TabRecyclerViewAdapter tabAdapter;
    private ArrayList<TabBean> tabBeans;
    private GridCodePopWindowAdapter2 gridCodePopWindowAdapter2, gridCodePopWindowAdapter3;
    private GridCodePopWindowAdapter gridCodePopWindowAdapter;
    private ListDropDownAdapter kaipanAdapter, yongdiAdapter, chengjiaoAdapter;
    private ListDropDownAdapter7 cityAdapter;
    /**
     * Labels for the announcement-time popup, in grid order, so a tapped position indexes this
     * array directly. Index 0 means no limit. The other labels are matched by string in two places
     * to pick 7, 15, 30, 90, 365 or 1095 days, so a changed label must be changed there too.
     */
    private String[] kaipandate = {"不限", "近一周", "近半月", "一个月", "三个月", "一年内", "三年内",};
    private String kaipaiTime = "", quyuName;
    /**
     * Tags of the land-use popup. The selected positions index this array, and their names are
     * joined with commas into the ydxz param.
     */
    private String[] yongdidata = {"纯住宅", "纯商业", "纯办公", "商住", "商办",};
    /**
     * Deal-status labels in grid order. The first entry is the no-limit choice and is sent as an
     * empty zt value instead of its text.
     */
    private String[] chengjiaodata = {"不限", "挂牌中", "已交易", "流拍", "终止转让"};
    /**
     * Last applied filter values: district list, deal status, time label and land use. An empty
     * string means that filter is off, and the reset button and the receivers set them back to
     * empty.
     */
    private String saveContent = "", savechengjiao = "", savekaipantime = "", saveyongdi = "",
            kaipaiTime2, kaipaiTime3;
    private RecommendableGoodsAdapter tudiAdapter;
    /**
     * Page counter. onRefresh sets it to 1 before each reload.
     */
    private int mNextRequestPage;
    /**
     * Backing list of the district tag adapter. Selected tag positions are looked up in it, so it
     * is only refilled together with a rebuild of the district popup.
     */
    private List<TDQXmodelBean> getquyu = new ArrayList<>();
    TagAdapter<TDQXmodelBean> mtagquyuAdapter;
    TagAdapter<String> mtagyongdiAdapter;
    /**
     * Comma-terminated district names, rebuilt on every selection change. The finish button trims
     * the trailing comma before use.
     */
    String quyuduoxuanMsg = "";
    /**
     * Comma-terminated land-use names, built the same way as quyuduoxuanMsg.
     */
    String yongdidatumMsg = "";
    View contentView;

    @Override
    public RecyclerView initRecyclerView() {
        // Lays the parcel rows out as a vertical list with a divider between items.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new MItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        return mRecyclerView;
    }

    @Override
    public SwipeRefreshLayout initSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public Request initRequest() {
        // Base query: rows sorted by ggsj descending. The filter handlers and onRefresh add
        // further params to this request later. The fragment is set as the request's tag.
        return OkGo.<TudiBean>get(Constants.BASE_URL + Constants.TUDI_LIEBIAO)
                .tag(this)
                .params("sorts", "ggsj desc");
    }

    @Override
    public BaseQuickAdapter<TudiBean.RowsBean, BaseViewHolder> initAdapter() {
        tudiAdapter = new RecommendableGoodsAdapter(R.layout.item_tudi, null);
        // Row clicks are told apart by the id of the child view that was tapped. A tap elsewhere
        // in the row does nothing here.
        tudiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // item is final so the pager callback below can still reach the tapped item after
                // the click returns.
                final TudiBean.RowsBean item = (TudiBean.RowsBean) adapter.getData().get(position);
                if (R.id.li_tudi == view.getId()) {
                    // Records tab position 1 in ProjectApp before opening the detail screen, which
                    // receives the parcel id as a string extra.
                    ProjectApp.getInstance().setTabPosition(1);
                    Intent intent = new Intent(getContext(), TudiDetailsActivity.class);
                    intent.putExtra("Tudi_id", item.getId() + "");
                    startActivity(intent);
                }
                if (R.id.tudi_ditu == view.getId()) {
                    // The map control records tab position 2, then hands MainActivity a callback
                    // and calls forSkip. The callback receives the main ViewPager.
                    ProjectApp.getInstance().setTabPosition(2);
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.setFragment2Fragment(new MainActivity.Fragment2Fragment() {
                        @Override
                        public void gotoFragment(ViewPager mainViewpager) {
                            // Switches the main pager to page 2, then posts over EventBus a
                            // SetSelect(1) and a MessageEvent with code 16, the parcel's
                            // coordinates and the parcel itself.
                            mainViewpager.setCurrentItem(2);
                            EventBus.getDefault().post(new SetSelect(1));
                            EventBus.getDefault().post(new MessageEvent(16, item.getZxlng(), item.getZxlat(), item));
                        }
                    });
                    mainActivity.forSkip();
                }

            }
        });
        return tudiAdapter;
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // Runs whatever params the filters and onRefresh last put on mRequest. isRefresh is passed
        // through to setData so the base class can replace or append rows.
        mRequest.execute(new JsonCallback<TudiBean>() {
            @Override
            public void onSuccess(Response<TudiBean> response) {
                TudiBean body = response.body();
                // A response with no body is dropped without calling setData.
                if (body == null) return;
                List<TudiBean.RowsBean> rows = body.getRows();
                setData(isRefresh, rows);
            }

            @Override
            public void onError(Response<TudiBean> response) {
                super.onError(response);
                // Failures are only logged after the parent callback's own handling.
                Log.e("失败的原因", response.message() + response.toString() + response.toString() + response.getException());
            }
        });
    }

    @Override
    public void initViews() {
        // The cached districts are copied only when a city name is set and both the city id and
        // the district list exist. Otherwise the district popup starts empty.
        if (!TextUtils.isEmpty(AppCache.cityName)) {
            if (AppCache.cityId != null && AppCache.mtdQxbean != null) {
                // getquyu is the fragment's own copy of AppCache.mtdQxbean; the city receiver refills it.
                getquyu.addAll(AppCache.mtdQxbean);
            }
        }
        // The popups must be built before the tab listener can open them. This is also where
        // mtagyongdiAdapter and mtagquyuAdapter, used later by the reset button, are created.
        initPopupWindowquyu();
        initPopupWindow();
        initPopupWindow2();
        initPopupWindow3();
        startguangbo();
        // Tab labels in a fixed order: district, land use, deal status, announcement time. The
        // click listener and every tabBeans.set call rely on these indexes.
        tabBeans = new ArrayList<>();
        tabBeans.add(new TabBean("区县"));
        tabBeans.add(new TabBean("用地性质"));
        tabBeans.add(new TabBean("成交状态"));
        tabBeans.add(new TabBean("公告时间"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabchoose.setLayoutManager(linearLayoutManager);
        tabAdapter = new TabRecyclerViewAdapter(getActivity(), tabBeans);
        mTabchoose.setAdapter(tabAdapter);
        tabAdapter.setOnItemclickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each tab position opens its own popup below the tab strip.
                if (position == 0) {
                    showPopWindowquyu(mTabchoose);
                } else if (position == 1) {
                    showPopWindow(mTabchoose);
                } else if (position == 2) {
                    showPopWindow2(mTabchoose);
                } else if (position == 3) {
                    showPopWindow3(mTabchoose);
                }
            }
        });
        // The search button reapplies every saved filter plus the current keyword in one go. The
        // handler is wrapped in a JGSPerClickListener tied to PermissionCenter.FUNC_LD_TUCENG.
        tv_choose.setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_LD_TUCENG, getContext()) {
            @Override
            public void onJGSCheckedChanged(View view) {
                // The announcement-time cutoff is recomputed from the saved label, so a range
                // chosen yesterday moves forward to today's date. No label, or 不限, leaves ggsj
                // empty.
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
                // ggsj is sent as "" when no range is chosen, otherwise as the cutoff date followed
                // by an underscore (since that date). For 一个月 that is the date 30 days ago plus "_".
                if (kaipaiTime2.equals("")) {
                    kaipaiTime3 = "";
                } else {
                    kaipaiTime3 = kaipaiTime2 + "_";
                }
                Log.e("进来了s搜索时间", "进来了进来了s搜索时间" + kaipaiTime3);
                // The trimmed keyword goes out as dkwz. The other values come from the saved
                // fields, so filters set in the popups stay in force.
                mRequest.params("qx", saveContent).params("ydxz", saveyongdi).params("dkwz", et_search.getText().toString().trim()).params("zt", savechengjiao).params("ggsj", kaipaiTime3);
                onRefresh();
            }
        });
        // Reset button: clears the keyword, the tab labels, the tag selections, all saved values
        // and every filter param, then reloads.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
                // New TabBean objects put back the default labels that the status and time popups
                // had replaced with the chosen value.
                tabBeans.set(0, new TabBean("区县"));
                tabBeans.set(1, new TabBean("用地性质"));
                tabBeans.set(2, new TabBean("成交状态"));
                tabBeans.set(3, new TabBean("公告时间"));
                tabAdapter.setList(tabBeans);
                // With no arguments these clear the district and land-use tag selections, so
                // reopening the popups shows nothing picked.
                mtagquyuAdapter.setSelectedList();
                mtagyongdiAdapter.setSelectedList();
                quyuduoxuanMsg = "";
                yongdidatumMsg = "";
                saveyongdi = "";
                savechengjiao = "";
                saveContent = "";
                savekaipantime = "";
                kaipaiTime3 = "";
                if (gridCodePopWindowAdapter != null) {
                    gridCodePopWindowAdapter.setCheckItem(-1);
                }
                if (gridCodePopWindowAdapter2 != null) {
                    gridCodePopWindowAdapter2.setCheckItem(-1);
                }
                if (gridCodePopWindowAdapter3 != null) {
                    gridCodePopWindowAdapter3.setCheckItem(-1);
                }
                tabAdapter.setCheckItem(-1, true);
                Log.e("进来了s搜索时间4", "进来了进来了s搜索时间");
                // Every filter param is blanked explicitly, because the values stay on mRequest
                // until they are overwritten.
                mRequest.params("qx", "").params("ydxz", "").params("dkwz", "").params("zt", "").params("ggsj", "");
                onRefresh();

            }
        });
    }

    /**
     * Registers the two receivers on the host activity, each for its own action. The null checks
     * keep a second call from registering them twice, and onDestroy nulls the fields after
     * unregistering.
     */
    private void startguangbo() {
        if (receiverTalk == null) {
            receiverTalk = new MyBroadCastReceiverTalk();
            getActivity().registerReceiver(receiverTalk, new IntentFilter("alltalk_update"));
            Log.e("项目进入了这里", "发送入口3");
        }

        if (receiverTalk2 == null) {
            receiverTalk2 = new MyBroadCastReceiverTalk2();
            getActivity().registerReceiver(receiverTalk2, new IntentFilter("alltalk_update_dingwei"));
        }
    }


    /**
     * Handles the alltalk_update broadcast: refills the district list from AppCache, resets the
     * district filter and keyword, resends all params and refreshes from page 1.
     */
    private class MyBroadCastReceiverTalk extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Cleared first, so the list is left empty if the city name, city id or district list
            // is missing.
            getquyu.clear();
            if (!TextUtils.isEmpty(AppCache.cityName)) {
                if (AppCache.cityId != null) {
                    if (AppCache.mtdQxbean != null) {
                        getquyu.addAll(AppCache.mtdQxbean);
                    }
                    Log.e("项目广播d土地广播", "土地广播");
                }
            }
            // The district popup is rebuilt so its tag adapter shows the refilled list. Otherwise
            // selected positions would index entries that no longer match. The old city's district
            // picks and filter go with it.
            initPopupWindowquyu();
            quyuduoxuanMsg = "";
            saveContent = "";
            // The district tab is marked unselected, since its filter was just dropped.
            tabAdapter.setCheckItem(0, false);
            et_search.setText("");
            Log.e("进来了s搜索时间6", "进来了进来了s搜索时间");
            // The keyword was just cleared, so dkwz goes out empty. Land use, deal status and time
            // are kept from the saved fields.
            mRequest.params("qx", saveContent).params("ydxz", saveyongdi).params("dkwz", et_search.getText().toString().trim()).params("zt", savechengjiao).params("ggsj", kaipaiTime3);
            onRefresh();
        }
    }

    /**
     * Handles the alltalk_update_dingwei broadcast. It refills districts the same way, but leaves
     * the keyword and the other params as they are.
     */
    private class MyBroadCastReceiverTalk2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getquyu.clear();
            if (!TextUtils.isEmpty(AppCache.cityName)) {
                if (AppCache.cityId != null) {
                    getquyu.addAll(AppCache.mtdQxbean);
                    Log.e("项目广播d土地广播213", "土地广播22" + getquyu.size());
                }
            }
            // 区县表重新填过：区县弹窗按新表重建，旧的区县选择与筛选随之清掉（同城市广播）
            initPopupWindowquyu();
            quyuduoxuanMsg = saveContent = "";
            tabAdapter.setCheckItem(0, false);
            // Only qx is updated. loadData(true) is then called directly instead of onRefresh, so
            // pageNum is not reset to 1 and load-more is not disabled here.
            mRequest.params("qx", saveContent);
            loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receivers were registered on the activity, so they are unregistered there. Nulling
        // the fields lets startguangbo register fresh ones.
        if (receiverTalk != null) {
            getActivity().unregisterReceiver(receiverTalk);
            receiverTalk = null;
        }
        if (receiverTalk2 != null) {
            getActivity().unregisterReceiver(receiverTalk2);
            receiverTalk2 = null;
        }
    }

    //区县的弹窗
    private void initPopupWindowquyu() {
        // Each call inflates a new view and a new tag adapter over getquyu, and replaces
        // mPopupWindowquyu and mtagquyuAdapter. The receivers rely on this to show a refilled
        // list.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_for_listview, null);
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        final TagFlowLayout mFlowLayout = contentView.findViewById(R.id.id_tagflowlayout);
        TextView yongdi_finish = contentView.findViewById(R.id.yongdi_finish);
        TextView yongdi_buxian = contentView.findViewById(R.id.yongdi_buxian);
        // The no-limit button acts only while the popup is showing: it closes the popup, clears
        // the selection and the saved districts, blanks qx and refreshes.
        yongdi_buxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindowquyu != null) {
                    if (mPopupWindowquyu.isShowing()) {
                        mPopupWindowquyu.dismiss();
                        mtagquyuAdapter.setSelectedList();
                        quyuduoxuanMsg = "";
                        saveContent = "";
                        mRequest.params("qx", "");
                        onRefresh();
                        Log.e("点击了哪些222DD--", "" + quyuduoxuanMsg);
                        tabAdapter.setCheckItem(0, false);
                    }
                }
            }
        });
        //选中样式
        mtagquyuAdapter = new TagAdapter<TDQXmodelBean>(getquyu) {

            @Override
            public View getView(FlowLayout parent, int position, TDQXmodelBean s) {
                // Each district tag shows the bean's name, inflated from tv_quxian into the flow
                // layout.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_quxian, mFlowLayout, false);
                tv.setText(s.getName());
                return tv;
            }
        };

        //TagFlowLayout.OnSelectListener监听选择事件
        mFlowLayout.setAdapter(mtagquyuAdapter);
        // The selection listener only rebuilds the text. Nothing is sent until the finish button
        // is pressed.
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The string is rebuilt from the full selected set each time, so deselecting a tag
                // removes its name.
                quyuduoxuanMsg = "";
                Log.e("点击了哪些222dd--", "" + quyuduoxuanMsg);
                for (Integer integer : selectPosSet) {
                    String name = getquyu.get(integer).getName();
                    quyuduoxuanMsg += name + ",";
                    Log.e("点击了哪些222ddee--", "" + quyuduoxuanMsg);
                }
            }
        });

        // The finish button also acts only while the popup is showing, and it goes through the
        // same permission-wrapped listener as the search button.
        yongdi_finish.setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_LD_TUCENG, getContext()) {
            @Override
            public void onJGSCheckedChanged(View view) {
                if (mPopupWindowquyu != null) {
                    if (mPopupWindowquyu.isShowing()) {
                        mPopupWindowquyu.dismiss();
                        // The regex removes just the final comma. Tags named A and B give "A,B,"
                        // and then "A,B". No selection gives "".
                        String result = quyuduoxuanMsg.replaceFirst(",$", "");
                        saveContent = result;
                        RxToast.showShort("" + result);
                        if (!TextUtils.isEmpty(result)) {
                            // A non-empty list becomes the qx param and marks the district tab. An
                            // empty one blanks qx and unmarks the tab.
                            mRequest.params("qx", result);
                            tabAdapter.setCheckItem(0, true);
                        } else {
                            mRequest.params("qx", "");
                            tabAdapter.setCheckItem(0, false);
                        }
                        onRefresh();
                    }
                }
            }
        });

        // The fourth argument makes this popup focusable from construction. The setFocusable call
        // below has the same effect.
        mPopupWindowquyu = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowquyu.setOutsideTouchable(true);
        // A background drawable is set so the outside-touchable flag can dismiss the popup on
        // touches outside it.
        mPopupWindowquyu.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowquyu.setFocusable(true);
    }


    private void initPopupWindow() {
        // Land-use popup. It works like the district popup, but its tags come from the fixed
        // yongdidata array, it is built once and it writes ydxz on tab 1.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_for_listview, null);
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        final TagFlowLayout mFlowLayout = contentView.findViewById(R.id.id_tagflowlayout);
        TextView yongdi_finish = contentView.findViewById(R.id.yongdi_finish);
        TextView yongdi_buxian = contentView.findViewById(R.id.yongdi_buxian);
        yongdi_buxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        // Clears the land-use selection and sends an empty ydxz.
                        mtagyongdiAdapter.setSelectedList();
                        yongdidatumMsg = "";
                        saveyongdi = "";
                        mRequest.params("ydxz", "");
                        onRefresh();
                        tabAdapter.setCheckItem(1, false);
                    }
                }
            }
        });
        //选中样式
        mtagyongdiAdapter = new TagAdapter<String>(yongdidata) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(
                        R.layout.tv,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };

        //TagFlowLayout.OnSelectListener监听选择事件
        mFlowLayout.setAdapter(mtagyongdiAdapter);
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Rebuilt from the whole selected set, as for districts.
                yongdidatumMsg = "";
                for (Integer integer : selectPosSet) {
                    String name = yongdidata[integer];
                    yongdidatumMsg += name + ",";

                }
            }
        });

        yongdi_finish.setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_LD_TUCENG, getContext()) {
            @Override
            public void onJGSCheckedChanged(View view) {
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        // Trims the trailing comma. Picking 纯住宅 and 商住 sends "纯住宅,商住", in
                        // whichever order the set yields them.
                        String result = yongdidatumMsg.replaceFirst(",$", "");
                        saveyongdi = result;
                        if (!TextUtils.isEmpty(result)) {
                            mRequest.params("ydxz", result);
                            tabAdapter.setCheckItem(1, true);
                        } else {
                            mRequest.params("ydxz", "");
                            tabAdapter.setCheckItem(1, false);
                        }
                        onRefresh();
                    }
                }
            }
        });

        // Built without the focusable argument, then made focusable by the call below.
        mPopupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
    }


    private void initPopupWindow2() {
        // Deal-status popup: a two-column grid built from chengjiaodata. Tapping an entry applies
        // it at once, with no finish button.
        final List<KaiPanBean> kaiPanBeans = new ArrayList<>();
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.grid_code_pop_window_relistview, null);
        RecyclerView lv_pop_window = contentView.findViewById(R.id.lv_pop_window);
        // The first entry is built with 1 as the constructor's first argument and the rest with 0.
        // The span lookup below returns each bean's spanCount.
        for (int i = 0; i < chengjiaodata.length; i++) {
            if (i == 0) {
                kaiPanBeans.add(new KaiPanBean(1, chengjiaodata[0]));
            } else {
                kaiPanBeans.add(new KaiPanBean(0, chengjiaodata[i]));
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return kaiPanBeans.get(position).spanCount;
            }
        });
        GridCodePopWindowAdapter popWindowAdapter = new GridCodePopWindowAdapter(kaiPanBeans, getContext());
        lv_pop_window.setNestedScrollingEnabled(true);
        lv_pop_window.setAdapter(popWindowAdapter);
        lv_pop_window.setLayoutManager(gridLayoutManager);
        // The adapter gets the same list in its constructor and again through setList.
        popWindowAdapter.setList(kaiPanBeans);
        popWindowAdapter.setOnItemclickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mPopupWindowchenjiao != null && mPopupWindowchenjiao.isShowing()) {
                    mPopupWindowchenjiao.dismiss();
                }
                // The tapped position indexes chengjiaodata, so the grid order must match the
                // array order.
                savechengjiao = chengjiaodata[position];
                RxToast.showShort(chengjiaodata[position] + "");
                // 不限 clears zt, restores the tab's default label and unmarks tab 2.
                if ("不限".equals(savechengjiao)) {
                    savechengjiao = "";
                    tabBeans.set(2, new TabBean("成交状态"));
                    mPopupWindowchenjiao.dismiss();
                    tabAdapter.setList(tabBeans);
                    tabAdapter.setCheckItem(2, false);
                    mRequest.params("zt", "");
                    Log.e("进来了de", savekaipantime + "");
                    onRefresh();

                } else {
                    Log.e("进来了pp", savechengjiao + "");
                    // Any other status is sent verbatim as zt, and its text replaces the tab
                    // label.
                    tabBeans.set(2, new TabBean(chengjiaodata[position]));
                    tabAdapter.setCheckItem(2, true);
                    mRequest.params("zt", savechengjiao);
                    onRefresh();
                }
                // Pushes the updated labels to the tab strip after either branch.
                tabAdapter.setList(tabBeans);
            }
        });

        mPopupWindowchenjiao = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindowchenjiao.setOutsideTouchable(true);
        mPopupWindowchenjiao.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowchenjiao.setFocusable(true);
    }

    private void initPopupWindow3() {
        final List<KaiPanBean> kaiPanBeans = new ArrayList<>();
        // Announcement-time popup, built like the status grid from kaipandate. A tap converts the
        // label into a ggsj date range.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.grid_code_pop_window_relistview, null);
        RecyclerView lv_pop_window = contentView.findViewById(R.id.lv_pop_window);
        for (int i = 0; i < kaipandate.length; i++) {
            if (i == 0) {
                kaiPanBeans.add(new KaiPanBean(1, kaipandate[0]));
            } else {
                kaiPanBeans.add(new KaiPanBean(0, kaipandate[i]));
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return kaiPanBeans.get(position).spanCount;
            }
        });
        GridCodePopWindowAdapter popWindowAdapter = new GridCodePopWindowAdapter(kaiPanBeans, getContext());
        lv_pop_window.setNestedScrollingEnabled(true);
        lv_pop_window.setAdapter(popWindowAdapter);
        lv_pop_window.setLayoutManager(gridLayoutManager);
        popWindowAdapter.setList(kaiPanBeans);
        popWindowAdapter.setOnItemclickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RxToast.showShort(kaipandate[position] + "");
                if (mPopupWindowtime != null && mPopupWindowtime.isShowing()) {
                    mPopupWindowtime.dismiss();
                }
                // The label is saved so the search button can recompute the cutoff date later.
                savekaipantime = kaipandate[position];
                tabAdapter.setList(tabBeans);
                // 不限 clears both the range and ggsj and unmarks tab 3.
                if ("不限".equals(savekaipantime)) {
                    tabBeans.set(3, new TabBean("公告时间"));
                    mPopupWindowtime.dismiss();
                    kaipaiTime3 = "";
                    mRequest.params("ggsj", "");
                    onRefresh();
                    tabAdapter.setCheckItem(3, false);
                } else {
                    tabBeans.set(3, new TabBean(kaipandate[position]));
                    // Same label-to-days mapping as the search button. For 近半月 the cutoff is the
                    // date 15 days before today.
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

                    tabAdapter.setCheckItem(3, true);
                    // Only ggsj is changed here. The other filters keep their current values on
                    // mRequest.
                    mRequest.params("ggsj", kaipaiTime3);
                    onRefresh();


                }

            }

        });

        // Focusable from construction, like the district popup.
        mPopupWindowtime = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowtime.setOutsideTouchable(true);
        mPopupWindowtime.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowtime.setFocusable(true);
    }


    public void showPopWindowquyu(View view) {
        View contentView = mPopupWindowquyu.getContentView();
        // Measuring with zero specs, which are unspecified mode, gives the content's natural size.
        contentView.measure(0, 0);
        // Drops the popup below the tab strip at its left edge. The next two methods do the same
        // for their own popups.
        mPopupWindowquyu.showAsDropDown(view, 0, 0);
    }

    public void showPopWindow(View view) {
        View contentView = mPopupWindow.getContentView();
        contentView.measure(0, 0);
        mPopupWindow.showAsDropDown(view, 0, 0);
    }

    public void showPopWindow2(View view) {
        View contentView = mPopupWindowchenjiao.getContentView();
        contentView.measure(0, 0);
        mPopupWindowchenjiao.showAsDropDown(view, 0, 0);
    }

    public void showPopWindow3(View view) {
        View contentView = mPopupWindowtime.getContentView();
        contentView.measure(0, 0);
        // The natural width is measured so the popup can be shifted right by half of it.
        int width = contentView.getMeasuredWidth();
        mPopupWindowtime.showAsDropDown(view, width / 2, 0);
    }

    //输入的是天数，返回的是该天数之前的日期
    private String getshijian(int tian) {
        // Builds the cutoff date from the device clock in the default time zone, formatted as
        // yyyy-MM-dd with no time part.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date()); //设置时间
        // Subtracting days through Calendar rolls correctly across month and year ends. An
        // argument of 0 gives today.
        c.add(Calendar.DATE, -tian);
        Date dt = c.getTime();//结果
        return simpleDateFormat.format(dt.getTime());
    }


    @Override
    public void onRefresh() {
        ProjectApp.getInstance().isYKLogin();
        // Every refresh restarts at page 1 with Constants.PG_SIZE rows per page, on top of
        // whatever filter params are already set.
        mNextRequestPage = 1;
        mRequest.params("pageNum", mNextRequestPage).params("prePageNum", Constants.PG_SIZE);
        // Load-more is switched off while page 1 loads, so a scroll cannot request page 2 from a
        // stale list.
        mAdapter.setEnableLoadMore(false);
        doOnRefreshData();
    }

    @Override
    public void doOnRefreshData() {
        // A refresh is a load with isRefresh true, so setData receives the rows as a new first
        // page.
        loadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popups are dismissed when the fragment pauses, so none stays on screen over another
        // page.
        mPopupWindow.dismiss();
        mPopupWindowchenjiao.dismiss();
        mPopupWindowtime.dismiss();
        mPopupWindowquyu.dismiss();
    }

    @Override
    public int createView() {
        // Layout that holds the search box, the tab strip, the search and reset buttons and the
        // refreshable list bound above.
        return R.layout.report_fragment;
    }

}
