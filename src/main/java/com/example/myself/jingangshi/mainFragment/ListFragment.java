/*
 * Builds a home screen made of an image carousel, a notice marquee and five lists, each filled by
 * an OkGo GET request tagged with this fragment. initViews binds the adapters and click handlers,
 * registers with EventBus and a broadcast receiver, and then picks a centre point: the GPS
 * position when it lies in the current city, the first allowed city otherwise, or the login screen
 * when the user is not logged in. loadData starts the three date-window lists and the notices. The
 * two nearby lists (projects and land) need coordinates, which come from initViews, a DituWeidu
 * event or the "alltalk_update" broadcast; that broadcast also reloads the date-window lists. The
 * receiver and the EventBus registration last from initViews until onDestroyView.
 */
package com.example.myself.jingangshi.mainFragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.myself.jingangshi.AddActivityUtils;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.LoginActivity;
import com.example.myself.jingangshi.MainActivity;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.adapter.HomezxtpAdapter;
import com.example.myself.jingangshi.adapter.TudiDetailsListhomeAdapter;
import com.example.myself.jingangshi.adapter.XiangmuDetailsAdapter;
import com.example.myself.jingangshi.adapter.XiangmucaipanAdapter;
import com.example.myself.jingangshi.adapter.XiangmuyuzhenAdapter;
import com.example.myself.jingangshi.base.BaseFragment;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.ditu.LopanDetailsAll;
import com.example.myself.jingangshi.level.PermissionCenter;
import com.example.myself.jingangshi.me.RiliWebActivity;
import com.example.myself.jingangshi.model.BKBean;
import com.example.myself.jingangshi.model.CaipanBean;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.MessageEvent;
import com.example.myself.jingangshi.model.NewSmodel;
import com.example.myself.jingangshi.model.QXBean;
import com.example.myself.jingangshi.model.ToatalwuBean;
import com.example.myself.jingangshi.model.TotalfujinBean;
import com.example.myself.jingangshi.model.TudiBean;
import com.example.myself.jingangshi.model.WBKBean;
import com.example.myself.jingangshi.model.WYBean;
import com.example.myself.jingangshi.model.YuzhenBean;
import com.example.myself.jingangshi.model.ZongheSearchBean;
import com.example.myself.jingangshi.tongji.GonggaoWebActivity;
import com.example.myself.jingangshi.tongji.TongjixmActivity;
import com.example.myself.jingangshi.tongji.TongjizonglanActivity2;
import com.example.myself.jingangshi.tongji.ZiyuankuActivity;
import com.example.myself.jingangshi.tudi.TudiDetailsActivity;
import com.example.myself.jingangshi.utils.OnItemClickListener;
import com.itheima.loopviewpager.LoopViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.shantoo.common.utils.SPUtil;
import com.shantoo.widget.toast.RxToast;
import com.sunfusheng.marqueeview.MarqueeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the four action buttons through onClick. As a
 * FragmentBackHandler it always declines the back press. The section layouts, adapters and paging
 * fields below are shared between the setup code and the asynchronous response callbacks.
 */
public class ListFragment extends BaseFragment implements FragmentBackHandler, View.OnClickListener {

    @BindView(R.id.lvp_pager)
    LoopViewPager lvp_pager;
    @BindView(R.id.recyclerView_tp)
    RecyclerView recyclerView_tp;
    @BindView(R.id.zhu_cp_ln)
    LinearLayout zhu_cp_ln;
    @BindView(R.id.recyclerView_cp)
    RecyclerView recyclerView_cp;
    @BindView(R.id.zhu_td_ln)
    LinearLayout zhu_td_ln;
    @BindView(R.id.recyclerView_td)
    RecyclerView recyclerView_td;
    @BindView(R.id.zhu_xm_ln)
    LinearLayout zhu_xm_ln;
    @BindView(R.id.recyclerView_xm)
    RecyclerView recyclerView_xm;
    /**
     * Fed by loadNews with the cached notice list once a notice response holds rows.
     */
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.home_tp_more)
    TextView home_tp_more;
    @BindView(R.id.home_tudi_more)
    TextView home_tudi_more;
    @BindView(R.id.home_health_more)
    TextView home_health_more;
    @BindView(R.id.action_bkgx)
    TextView action_bkgx;
    @BindView(R.id.action_scbg)
    TextView action_scbg;
    @BindView(R.id.action_ydbd)
    TextView action_ydbd;
    @BindView(R.id.action_service_in)
    TextView action_service_in;
    @BindView(R.id.recyclerView_yz)
    RecyclerView recyclerView_yz;

    /**
     * yz_more and yz_less toggle paging through recyclerView_yz in steps of five. At most one of
     * them is visible at a time after loadyuzhen or a click runs.
     */
    @BindView(R.id.yz_more)
    RelativeLayout yz_more;
    @BindView(R.id.yz_less)
    RelativeLayout yz_less;

    private HomezxtpAdapter homezxtpAdapter;

    private String nameSearch = "";
    /**
     * These are the current centre coordinates. gokedengluCity and the broadcast receiver
     * overwrite them with a city centre, but the nearby loaders take their coordinates as
     * parameters and do not read these fields.
     */
    private double xz_latitude = 32.06465288561847;
    private double xz_longitude = 118.80242172124585;
    /**
     * Left pointing at the last row of the most recent nearby-project response.
     */
    private ToatalwuBean.RowsBean rowsBean;
    /**
     * Rows of the latest nearby-project response. The response callbacks declare locals with the
     * same name, which shadow this field.
     */
    private List<ToatalwuBean.RowsBean> rows;
    private Map<String, ToatalwuBean.RowsBean> proMap = new HashMap<>();
    /**
     * Used as the open-ended start of the date range ("year_") in the nearby project, land and
     * detail queries.
     */
    private String year = AppCache.getTimeNowLastYear();
    /**
     * The filtered rows currently shown in recyclerView_yz. It starts with the first page and
     * grows by five rows on each "more" click.
     */
    private ArrayList<YuzhenBean.RowsBean> rowsXianzhi = new ArrayList<>();
    /**
     * Every row from the latest response that passes the usage filter. The pages appended by
     * "more" are cut from this list.
     */
    private List<YuzhenBean.RowsBean> rowsXianzhiall = new ArrayList<>();
    /**
     * Land rows near the centre. The list object is handed to tudiDetailsAdapter and is refilled
     * in place on each load.
     */
    private List<TotalfujinBean.RowsBean> all_tudi = new ArrayList<>();

    /**
     * Reusable buffer for the first five sorted land rows, used when a response has more than
     * five.
     */
    private List<TudiBean.RowsBean> rowstudi = new ArrayList<>();
    private XiangmuyuzhenAdapter xiangmuyuzhenAdapter;
    private XiangmuDetailsAdapter xiangmuDetailsAdapter;
    private TudiDetailsListhomeAdapter tudiDetailsAdapter;
    private XiangmucaipanAdapter xiangmucaipanAdapter;

    /**
     * Non-null only while registered. startguangbo checks for null so it registers once, and
     * onDestroyView sets it back to null so a recreated view can register again.
     */
    private MyBroadCastReceiverTalk receiverTalk;
    /**
     * The 1-based page of rowsXianzhiall shown. It is reset to 1 by every successful loadyuzhen
     * and by the "less" button.
     */
    private int page = 1;
    /**
     * These hold whatever lists AppCache held when initMyEvent last ran. The broadcast receiver
     * clears and refills them in place.
     */
    private List<QXBean> getquyu;
    private List<BKBean> getquyubankuai;
    private List<WBKBean> getquyuweibankuai;
    /**
     * Rebuilt by initMyEvent just before each post, so the sticky event reflects the cache at
     * click time.
     */
    private MessageEvent myEvent;

    /**
     * Holds the tgm values of the latest nearby-project rows, each followed by a comma.
     * loadTotalwu builds it, and it is trimmed before being passed to showallxm.
     */
    private String Alltgm = "";
    private List<QXBean> canloncityname;
    /**
     * City ids the user may work in. gokedengluCity only ever uses the first entry.
     */
    private List<Integer> canloncityid;

    private int cityID;

    /**
     * Read once when the fragment is constructed, so a later change in login state is not seen
     * here. onClick passes the negation of this value to the base startActivity.
     */
    private boolean isNeedLogin = ProjectApp.getInstance().isLogin();

    @Override
    public void initViews() {
        // Registration pairs with the unregister in onDestroyView. EventBus throws if the same
        // subscriber registers twice, so initViews must not run again without that unregister.
        EventBus.getDefault().register(this);
        // Registers the city-change receiver, unless it is already registered.
        startguangbo();
        // The pager receives the three drawable ids and starts cycling through them.
        lvp_pager.setImgData(imgListString());
        lvp_pager.start();
        initclick();
        // Prepares the sticky event that the board-update button posts. A null district, board or
        // micro-board cache counts as empty.
        initMyEvent();
        xiangmuyuzhenAdapter = new XiangmuyuzhenAdapter();
        // Nested scrolling is enabled on every list, since each sits in a section of a larger
        // scrolling page.
        recyclerView_yz.setNestedScrollingEnabled(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_yz.setLayoutManager(manager);
        recyclerView_yz.setAdapter(xiangmuyuzhenAdapter);
        xiangmuyuzhenAdapter.setOnItemclickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current data, which is rowsXianzhi after
                // loadyuzhen.
                YuzhenBean.RowsBean tongjirows = xiangmuyuzhenAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("tgm", tongjirows.getY1());
                intent.putExtra("qx", tongjirows.getQx());
                intent.putExtra("bk", tongjirows.getBk());
                intent.setClass(ProjectApp.getContext(), LopanDetailsAll.class);
                startActivity(intent);
            }
        });
        // Starts with no data. loadNewtupai supplies the rows later through setNewData.
        homezxtpAdapter = new HomezxtpAdapter(R.layout.item_tudizuixin, null);

        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_tp.setLayoutManager(manager1);
        recyclerView_tp.setAdapter(homezxtpAdapter);

        homezxtpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child click gives a position into the adapter's current data. This cast
                // holds only while homezxtpAdapter holds TudiBean rows.
                TudiBean.RowsBean rowsBean = (TudiBean.RowsBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.li_tudizx:
                        // Records tab position 1 before opening the land details for this row.
                        ProjectApp.getInstance().setTabPosition(1);
                        Intent intent = new Intent(getContext(), TudiDetailsActivity.class);
                        intent.putExtra("Tudi_id", rowsBean.getId() + "");
                        startActivity(intent);
                        break;
                }
            }
        });

        home_tp_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records tab 2, then registers a callback that moves the host's ViewPager to page
                // 1, and only then calls forSkip. The cast means the host activity has to be a
                // MainActivity, or a ClassCastException is thrown.
                ProjectApp.getInstance().setTabPosition(2);
                MainActivity activity = (MainActivity) getActivity();
                activity.setFragment2Fragment(new MainActivity.Fragment2Fragment() {
                    @Override
                    public void gotoFragment(ViewPager viewPager) {
                        viewPager.setCurrentItem(1);
                    }
                });
                activity.forSkip();
            }
        });
        // Filled by loadNewcaipan; the section holding it is hidden when a response has no rows.
        xiangmucaipanAdapter = new XiangmucaipanAdapter();
        recyclerView_cp.setNestedScrollingEnabled(true);
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_cp.setLayoutManager(manager2);
        recyclerView_cp.setAdapter(xiangmucaipanAdapter);
        xiangmucaipanAdapter.setOnItemclickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                  CaipanBean.RowsBean tongjirows = xiangmucaipanAdapter.getItem(position);
                TextView xmcp_name_xiangmuqx = view.findViewById(R.id.xmcp_name_xiangmuqx);
                // The row tap shows the summary (below); it also attaches these child listeners,
                // each bound to that row's item, for later taps.
                xmcp_name_xiangmuqx.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("tgm", tongjirows.getTgm());
                    intent.putExtra("qx", tongjirows.getQx());
                    intent.putExtra("bk", tongjirows.getBk());
                    intent.setClass(ProjectApp.getContext(), LopanDetailsAll.class);
                    startActivity(intent);
                });
                LinearLayout xiangmu_cpjj = view.findViewById(R.id.xiangmu_cpjj);
                xiangmu_cpjj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCaipanDialog(tongjirows.getJb());
                    }
                });
                // The first tap on a row also opens the summary straight away, using that row's jb
                // text.
                showCaipanDialog(tongjirows.getJb());
            }
        });

        // Filled by showallxm after loadTotalwu has gathered the nearby tgm values.
        xiangmuDetailsAdapter = new XiangmuDetailsAdapter();
        recyclerView_xm.setNestedScrollingEnabled(true);
        LinearLayoutManager manager3 = new LinearLayoutManager(getContext());
        manager3.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_xm.setLayoutManager(manager3);
        recyclerView_xm.setAdapter(xiangmuDetailsAdapter);

        home_health_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both "more" links post the same SetSelect(1) event, which is handled by
                // whichever subscriber listens for SetSelect.
                EventBus.getDefault().post(new SetSelect(1));
            }
        });
        home_tudi_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new SetSelect(1));
            }
        });
        xiangmuDetailsAdapter.setOnItemclickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZongheSearchBean.RowsBean tongjirows = xiangmuDetailsAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("tgm", tongjirows.getY1());
                intent.putExtra("qx", tongjirows.getQx());
                intent.putExtra("bk", tongjirows.getBk());
                intent.setClass(ProjectApp.getContext(), LopanDetailsAll.class);
                startActivity(intent);
            }
        });

        tudiDetailsAdapter = new TudiDetailsListhomeAdapter();
        recyclerView_td.setNestedScrollingEnabled(true);
        LinearLayoutManager manager4 = new LinearLayoutManager(getContext());
        manager4.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_td.setLayoutManager(manager4);
        recyclerView_td.setAdapter(tudiDetailsAdapter);

        tudiDetailsAdapter.setOnItemclickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records tab 2 and starts the land details activity first. It then finishes every
                // non-null activity registered in AddActivityUtils.activity.
                ProjectApp.getInstance().setTabPosition(2);
                TotalfujinBean.RowsBean rowsBean = tudiDetailsAdapter.getItem(position);
                Intent intent = new Intent(getContext(), TudiDetailsActivity.class);
                intent.putExtra("Tudi_id", rowsBean.getId() + "");
                startActivity(intent);
                for (int i = 0; i < AddActivityUtils.activity.size(); i++) {
                    if (null != AddActivityUtils.activity.get(i)) {
                        AddActivityUtils.activity.get(i).finish();
                    }
                }
            }
        });

        // Loads the allowed cities that gokedengluCity falls back to.
        canloncityname = AppCache.getcanLoginCityName();
        canloncityid = AppCache.getcanLoginCityId();
        Integer currentCityId = AppCache.getCurrentCityId();
        // When logged in, the GPS fix is used only if it is usable and belongs to the current
        // city. In that case its city id and name are saved under "xz_city_pid" and "xz_city"
        // before loading. Any other case centres on the first allowed city. When not logged in,
        // the login screen opens and the host activity finishes.
        if (AppCache.getLogin()) {
            // intValue unboxes currentCityId, so AppCache.getCurrentCityId must not be null when
            // the GPS fix is usable.
            if (AppCache.selfGPSBean.isCanUse() && currentCityId.intValue() == AppCache.selfGPSBean.getCityId()) {
                SPUtil.getInstance().putString("xz_city_pid", "" + currentCityId);
                SPUtil.getInstance().putString("xz_city", AppCache.selfGPSBean.getCityName());
                // Takes latitude first; godingweicity swaps the order for the loaders, which take
                // longitude first.
                godingweicity(AppCache.selfGPSBean.getSelfLat(), AppCache.selfGPSBean.getSelfLng());
            } else {
                gokedengluCity();
            }
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
        }
    }

    /**
     * Opens a non-cancelable dialog that shows jb as scrollable HTML. jb must not be null, because
     * replace is called on it directly.
     */
    private void showCaipanDialog(String jb) {
        AlertDialog.Builder builder;
        AlertDialog alertDialog;
          builder = new AlertDialog.Builder(getContext());
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_cpxq, null);
        Button bt_view_close = layout.findViewById(R.id.bt_view_close);
        TextView te_view_update_content = layout.findViewById(R.id.te_view_update_content);
        // Each ";" gets a line break after it before the text is parsed as HTML (HTML drops "\n").
        te_view_update_content.setText(Html.fromHtml(jb.replace(";", ";<br>")));
        te_view_update_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // With cancel disabled, neither back nor an outside tap closes the dialog; only
        // bt_view_close does.
        builder.setCancelable(false);
        // 创建对话框
        alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        // If the dialog has no window, nothing is shown and the close listener is never reached.
        if (window != null) {
            //去掉dialog默认的背景
            window.setBackgroundDrawableResource(R.color.colors_app_hyaline);
              // The dialog is shown before its content view is set. AlertDialog installs its
              // default layout when first shown, so setting the content afterwards replaces that
              // layout with view_cpxq.
              alertDialog.show();
            window.setContentView(layout);
        }
        bt_view_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Listens for the "alltalk_update" action on the host activity. The same activity object must
     * still be the host when onDestroyView unregisters the receiver.
     */
    private void startguangbo() {
        if (receiverTalk == null) {
            receiverTalk = new MyBroadCastReceiverTalk();
            getActivity().registerReceiver(receiverTalk, new IntentFilter("alltalk_update"));
            Log.e("项目进入了这里", "发送入口4");
        }
    }

    /**
     * Returns the carousel images as drawable resource ids, in display order.
     */
    private List<Integer> imgListString() {
        List<Integer> imgList = new ArrayList<>();
        imgList.add(R.drawable.lunbo_bg2);
        imgList.add(R.drawable.lunbo_bg3);
        imgList.add(R.drawable.lunbo_bg4);
        return imgList;
    }

    // 公告资讯
    private List<String> noticeListString() {
        List<String> noticeList = new ArrayList<>();
        noticeList.add("专业做房产信息数据和市场研究咨询服务。");
        noticeList.add("恭喜金刚石手机端安卓版本APP上线啦!!!");
        noticeList.add("更多资讯敬请期待!!!");
        return noticeList;
    }

    @Override
    public int createView() {
        return R.layout.fragment_list;
    }

    /**
     * Chooses the sticky event (code 52) that tells the overview screen which level to open. It is
     * "板块" when boards exist, else "区县" when districts exist, else "无". A null cache (AppCache
     * keeps an empty list as null) counts as empty.
     */
    public void initMyEvent() {
        getquyu = AppCache.mQxbean;
        getquyubankuai = AppCache.mBkbean;
        getquyuweibankuai = AppCache.mWbean;
        if (getquyubankuai != null && getquyubankuai.size() > 0) {
            myEvent = new MessageEvent(52, "板块");
        } else if (getquyu != null && getquyu.size() > 0) {
            myEvent = new MessageEvent(52, "区县");
        } else {
            myEvent = new MessageEvent(52, "无");
        }
    }

    private void initclick() {
        // All four action buttons go to this fragment's onClick, which switches on the view id.
        action_scbg.setOnClickListener(this);
        action_ydbd.setOnClickListener(this);
        action_bkgx.setOnClickListener(this);
        action_service_in.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        loadyuzhen();
        loadNewtupai();
        loadNewcaipan();

        loadNews();
    }


    /**
     * Requests the first 20 notices, caches them, and shows the cached list in the marquee.
     */
    private void loadNews() {

        OkGo.<NewSmodel>get(Constants.BASE_URL + Constants.ZCFGQUERY)
                .tag(this)
                .params("pageNum", 1)
                .params("prePageNum", 20)
                .execute(new JsonCallback<NewSmodel>() {
                    @Override
                    public void onSuccess(Response<NewSmodel> response) {
                        NewSmodel body = response.body();
                        // 没有 rows 的答复：跑马灯不换（点击按本次的 rows 取公告）
                        if (body == null || body.getRows() == null) {
                            return;
                        }
                        List<NewSmodel.RowsBean> rows = body.getRows();
                        Log.e("公告的内容", "" + rows.size());
                        if (rows != null) {
                            AppCache.saveNotice(rows);
                        }
                        // The marquee shows the cached list, but the click handler below indexes
                        // this response's rows by position. This works only while the cache
                        // matches these rows one-for-one and in the same order.
                        marqueeView.startWithList(AppCache.getNotice());
                        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int dainji, TextView textView) {
                                // The click opens the notice only with the FUNC_TJ_ZIYUAN
                                // permission. Without it, the permission dialog and a toast appear
                                // instead.
                                if (PermissionCenter.getInstance().hasPer(PermissionCenter.FUNC_TJ_ZIYUAN)) {
                                    Log.e("点击的内容", "" + rows.get(dainji).getId());
                                    Intent intent = new Intent(getContext(), GonggaoWebActivity.class);
                                    intent.putExtra("gonggaoid", "" + rows.get(dainji).getId());
                                    intent.putExtra("gonggaocontent", "" + rows.get(dainji).getContent());
                                    startActivity(intent);
                                } else {
                                    showDialog();
                                    RxToast.showShort(R.string.jgs_persiom);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Queries the last 30 days (start and end dates joined by "_"), with dyType "qx" and three
     * values of cplx. Results are newest cpsj first, first page of 20.
     */
    private void loadNewcaipan() {
        String beginDate = getshijian(30);
        String endDate = getshijian(0);
        OkGo.<CaipanBean>get(Constants.BASE_URL + Constants.MONITERLISTPAGE)
                .tag(this)
                .params("cpsj", beginDate + "_" + endDate)
                .params("dyType", "qx")
                .params("cplx", "首开,加推,收官")
                .params("sorts", "cpsj desc")
                .params("pageNum", 1)
                .params("prePageNum", 20)
                .execute(new JsonCallback<CaipanBean>() {
                    @Override
                    public void onSuccess(Response<CaipanBean> response) {
                        CaipanBean body = response.body();
                        if (body == null) {
                            return;
                        }
                        List<CaipanBean.RowsBean> rows = body.getRows();
                        // 没有 rows 当作空表，这一栏藏起
                        if (rows == null) {
                            rows = new ArrayList<>();
                        }
                        Log.e("大22小1111", "" + rows.size());
                        // The section is shown only when there is at least one row, and only then
                        // are the rows handed to the adapter.
                        if (rows.size() > 0) {
                            zhu_cp_ln.setVisibility(View.VISIBLE);
                            xiangmucaipanAdapter.setList(rows);
                        } else {
                            zhu_cp_ln.setVisibility(View.GONE);
                        }
                    }

                    // On failure only a log is written; the section keeps whatever it showed
                    // before.
                    @Override
                    public void onError(Response<CaipanBean> response) {
                        super.onError(response);
                        Log.e("大22这里小", response.headers() + "//" + response.getException());
                    }
                });

    }

    /**
     * Loads land rows over the last 30 days of cjsj with zt "已交易". The server sorts them by ggsj,
     * and they are re-sorted here by cjsj before at most five are shown.
     */
    private void loadNewtupai() {
        Log.e("进来这里", "进来这里12");
        String beginDate = getshijian(30);
        String endDate = getshijian(0);
        OkGo.<TudiBean>get(Constants.BASE_URL + Constants.TUDI_LIEBIAO)
                .tag(this)
                .params("sorts", "ggsj desc")
                .params("zt", "已交易")
                .params("cjsj", beginDate + "_" + endDate)
                .execute(new JsonCallback<TudiBean>() {
                    @Override
                    public void onSuccess(Response<TudiBean> response) {
                        TudiBean body = response.body();
                        if (body == null) {
                            return;
                        }
                        List<TudiBean.RowsBean> rows = body.getRows();
                        if (rows != null) {
                            Log.e("大22小", "" + rows.size());
                            // The local sort replaces the server order, so the list ends up
                            // ordered by cjsj, largest first.
                            Collections.sort(rows, new CjsjComparator());
                            // For example, 8 rows put the top five into rowstudi, while 3 rows are
                            // passed on as they are. rowstudi is cleared first, so repeated loads
                            // do not pile up.
                            if (rows.size() > 5) {
                                rowstudi.clear();
                                for (int i = 0; i < 5; i++) {
                                    rowstudi.add(rows.get(i));
                                }
                                Log.e("rowstudi的大小", "" + rowstudi.size());
                                homezxtpAdapter.setNewData(rowstudi);
                            } else {
                                homezxtpAdapter.setNewData(rows);
                            }
                        }
                    }
                });
    }

    // 按cjsj从大到小排列
    static class CjsjComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            TudiBean.RowsBean c1 = (TudiBean.RowsBean) o1;
            TudiBean.RowsBean c2 = (TudiBean.RowsBean) o2;
            return new Double(c2.getCjsj()).compareTo(new Double(c1.getCjsj()));
        }
    }

    /**
     * Fills the paged list from a 30-day statDate window with isGQJS 1, dtType "qx", empty qx and
     * wy, and three values of ls.
     */
    private void loadyuzhen() {
        // The lists are cleared both before the request and again on success, so a failed request
        // leaves the section empty.
        rowsXianzhi.clear();
        rowsXianzhiall.clear();
        String beginDate = getshijian(30);
        String endDate = getshijian(0);
        Log.e("预征时间", beginDate + "_" + endDate);
        OkGo.<YuzhenBean>get(Constants.BASE_URL + Constants.STARTPROJECT)
                .tag(this)
                .params("isGQJS", 1)
                .params("statDate", beginDate + "_" + endDate)
                .params("dtType", "qx")
                .params("qx", "")
                .params("wy", "")
                .params("ls", "基础配套,商品房,商品配套")
                .execute(new JsonCallback<YuzhenBean>() {
                    @Override
                    public void onSuccess(Response<YuzhenBean> response) {
                        YuzhenBean body = response.body();
                        if (body == null) {
                            return;
                        }
                        List<YuzhenBean.RowsBean> rows = body.getRows();
                        rowsXianzhi.clear();
                        rowsXianzhiall.clear();
                        // A reload (city change) starts again at page 1.
                        page = 1;
                        yz_less.setVisibility(View.GONE);
                        // A row whose s_wy is 其它, 车库 or 其他 is dropped in every pass. s_wy must not
                        // be null, since equals is called on it.
                        if (rows != null) {
                            if (rows.size() > 1) {
                                yz_more.setVisibility(View.VISIBLE);
                                for (int i = 0; i < rows.size() - 1; i++) {
                                    YuzhenBean.RowsBean rowsBean = rows.get(i);
                                    String s_wy = rowsBean.getS_wy();
                                    if (!s_wy.equals("其它") && !s_wy.equals("车库") && !s_wy.equals("其他")) {
                                        rowsXianzhiall.add(rowsBean);
                                    }
                                }
                            }
                            Log.e("DAXIAO", ""+rows.size());
                            // The first batch takes only the first five response rows before
                            // filtering, so it can end up with fewer than five. For example, if
                            // two of those five are 车库, three rows are shown.
                            if (rows.size() > 5) {
                                yz_more.setVisibility(View.VISIBLE);
                                for (int i = 0; i < 5; i++) {
                                    YuzhenBean.RowsBean rowsBean = rows.get(i);
                                    String s_wy = rowsBean.getS_wy();
                                    if (!s_wy.equals("其它") && !s_wy.equals("车库") && !s_wy.equals("其他")) {
                                        rowsXianzhi.add(rowsBean);
                                    }
                                }
                                xiangmuyuzhenAdapter.setList(rowsXianzhi);
                            } else {
                                for (int i = 0; i < rows.size()-1; i++) {
                                    YuzhenBean.RowsBean rowsBean = rows.get(i);
                                    String s_wy = rowsBean.getS_wy();
                                    if (!s_wy.equals("其它") && !s_wy.equals("车库") && !s_wy.equals("其他")) {
                                        rowsXianzhi.add(rowsBean);
                                    }
                                }
                                xiangmuyuzhenAdapter.setList(rowsXianzhi);
                            }
                        }
                        // "More" stays visible only when the first batch kept five rows and more
                        // rows follow.
                        if (rowsXianzhi.size() < 5 || rowsXianzhiall.size() <= 5) {
                            yz_more.setVisibility(View.INVISIBLE);
                        }
                        // Only after the check below leaves rowsXianzhi with exactly five rows can
                        // "more" become visible. Those five are then the first five response rows,
                        // all of which passed the filter, so they equal rowsXianzhiall's first
                        // five and paging can continue from index 5.
                        yz_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // pageCount is the ceiling of size/5. With 12 rows, n is 1 and
                                // pageCount is 3. The first click sets page to 2 and appends rows
                                // 5 to 9, and "more" stays visible. The second click sets page to
                                // 3, which equals pageCount, so it appends rows 10 to 11, hides
                                // "more" and shows "less".
                                int n = rowsXianzhiall.size() % 5 > 0 ? 1 : 0;
                                int pageCount = rowsXianzhiall.size() / 5 + n;
                                page += 1;
                                int fromIndex = (page - 1) * 5;
                                int toIndex = rowsXianzhiall.size();
                                if (page != pageCount) {
                                    toIndex = page * 5;
                                }
                                if (page == pageCount) {
                                    yz_more.setVisibility(View.GONE);
                                    yz_less.setVisibility(View.VISIBLE);
                                } else {
                                    yz_more.setVisibility(View.VISIBLE);
                                    yz_less.setVisibility(View.GONE);
                                }
                                // subList gives a view that addAll copies into rowsXianzhi, and
                                // the adapter is then handed the grown list.
                                rowsXianzhi.addAll(rowsXianzhiall.subList(fromIndex, toIndex));
                                xiangmuyuzhenAdapter.setList(rowsXianzhi);
                            }
                        });
                        yz_less.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                yz_more.setVisibility(View.VISIBLE);
                                yz_less.setVisibility(View.GONE);
                                // Back to page 1; the shown list holds the first five filtered
                                // rows again, so "more" appends after them.
                                page = 1;
                                rowsXianzhi.clear();
                                rowsXianzhi.addAll(rowsXianzhiall.subList(0, 5));
                                xiangmuyuzhenAdapter.setList(rowsXianzhi);
                            }
                        });
                    }

                    // On failure the "more" button is hidden; the lists stay as they were cleared
                    // before the request.
                    @Override
                    public void onError(Response<YuzhenBean> response) {
                        super.onError(response);
                        yz_more.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Returns the date i days before now as yyyy-MM-dd, in the default time zone and calendar.
     * getshijian(0) is today, and getshijian(30) is the start of every 30-day window used here.
     */
    private String getshijian(int i) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //往前推i天
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, -i);
        return sdf.format(c.getTime());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getditumsg(DituWeidu msg) {
        LatLng latLng = msg.getLatLng();
        loadTotalwu(latLng.longitude, latLng.latitude);
        loadTotailtudi(latLng.longitude, latLng.latitude, "");//更新全部的楼盘信息
    }

    /**
     * Takes latitude first but calls the loaders longitude first, swapping the order for them.
     */
    private void godingweicity(double latitude, double longitude) {
        loadTotalwu(longitude, latitude);
        loadTotailtudi(longitude, latitude, "");//更新全部的楼盘信息
    }

    /**
     * Centres on the first allowed city and loads nearby projects and land. An empty list sends the
     * user to login with a toast.
     */
    private void gokedengluCity() {
        if (canloncityid.size() > 0) {
            // A city-centre entry holds latitude at index 0 and longitude at index 1. Every
            // allowed city id needs an entry in APP_SUPPORT_CITY_CENTER, or doubles is null and
            // the index throws.
            Double[] doubles = AppCache.APP_SUPPORT_CITY_CENTER.get(canloncityid.get(0));
            cityID = canloncityid.get(0);
            xz_latitude = doubles[0];
            xz_longitude = doubles[1];
            loadTotalwu(doubles[1], doubles[0]);
            loadTotailtudi(doubles[1], doubles[0], "");
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
            RxToast.showShort("暂无登录的城市");
        }
    }

    /*
    附近的项目
     */
    public void loadTotalwu(double xz_longitude, double xz_latitude) {
        Log.e("项目进入了这里", "先");
        OkGo.<ToatalwuBean>get(Constants.BASE_URL + Constants.SHOWDITULOUPAN).tag(this)
                .params("zxlng", xz_longitude)
                .params("zxlat", xz_latitude)
                .params("radius", 2500)
                .params("terminal", "android_0.1")
                .params("prePageNum", 100)
                .params("pageNum", 1)
                .params("wy", "")
                .params("zxkpsj", year + "_")
                .execute(new JsonCallback<ToatalwuBean>() {
                    @Override
                    public void onSuccess(Response<ToatalwuBean> response) {
                        ToatalwuBean allxmBean = response.body();
                        if (allxmBean == null) {
                            return;
                        }
                        rows = allxmBean.getRows();
                        if (rows != null) {
                            Alltgm = "";
                            // For tgm values A and B, Alltgm becomes "A,B,", and the substring
                            // below cuts it to "A,B".
                            for (int i = 0; i < rows.size(); i++) {
                                String tgm = rows.get(i).getTgm();
                                Alltgm = Alltgm + tgm + ",";
                                rowsBean = rows.get(i);
                            }
                            // When there are no rows, Alltgm stays empty, showallxm is skipped,
                            // and the detail list keeps its previous rows.
                            if (Alltgm != null && Alltgm.length() > 1) {
                                showallxm(year + "_",Alltgm.substring(0,Alltgm.length()-1));
                            }

                            // An empty result hides the section and shows a "no nearby projects"
                            // toast; a non-empty one shows the section.
                            if (rows.size() > 0) {
                                zhu_xm_ln.setVisibility(View.VISIBLE);
                            } else {
                                zhu_xm_ln.setVisibility(View.GONE);
                                RxToast.showShort("附近暂无项目");
                            }
                        }
                    }

                    // On failure the app-wide setRefreshShopCart flag is set to false, and the
                    // section is left unchanged.
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }
                });


    }

    /**
     * Queries monthly detail rows for the given tgm list, limited to the kinds found in
     * AppCache.mWybean. AppCache.mWybean must not be null when this runs.
     */
    private void showallxm(String statDate, String Alltgm) {
        // Collects every original kind whose cluster kind is neither 车库 nor 其它. The kinds go
        // through a HashSet, so duplicates collapse and the joined order is not fixed.
        Set<String> wySet = new HashSet<>();
        for (WYBean wy : AppCache.mWybean) {
            if (!"车库".equals(wy.getClusterKind()) && !"其它".equals(wy.getClusterKind())) {
                wySet.add(wy.getOriginalKind());
            }
        }

        OkGo.<ZongheSearchBean>get(Constants.BASE_URL + Constants.ZONGHESEARCH).tag(this)
                .params("isGQJS",1)
                .params("y1Field","tgm")
                .params("tjzq","month")
                .params("statDate",statDate)
                .params("dyType","pname")
                .params("wy", StringUtils.join(wySet, ","))
                .params("tgm",Alltgm)
                .params("s_jyzt","成交")
                .params("ls","基础配套,商品房,商品配套")
                .params("joinType","gq")
                .execute(new JsonCallback<ZongheSearchBean>() {
                    @Override
                    public void onSuccess(Response<ZongheSearchBean> response) {
                        ZongheSearchBean body = response.body();
                        Log.e("传入的数据",""+body);
                        if (body == null || body.getRows() == null) {
                            return;
                        }
                         List<ZongheSearchBean.RowsBean> rows = body.getRows();

                        Log.e("传入的数据","" + rows.size());
                        // A row whose y1 is 汇总 is removed before the list reaches the adapter.
                        for (int i = 0; i < body.getRows().size(); i++) {
                            if("汇总".equals(body.getRows().get(i).getY1())){
                                rows.remove(body.getRows().get(i));
                            }
                        }
                        xiangmuDetailsAdapter.setList(rows);
                    }
                    @Override
                    public void onError(Response<ZongheSearchBean> response) {
                        super.onError(response);
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }
                });


    }

    /**
     * Asks for up to 100 land rows within radius 2500 of the point, with a ggsj range starting at
     * year and filtered by ydxz. Every call shown here passes an empty ydxz.
     */
    private void loadTotailtudi(double xz_longitude, double xz_latitude, String ydxz) {
        // Cleared before the request as well, so a failed load leaves all_tudi empty.
        all_tudi.clear();
        OkGo.<TotalfujinBean>get(Constants.BASE_URL + Constants.SHOWTUDILOUPAN).tag(this)
                .params("zxlng", xz_longitude)
                .params("zxlat", xz_latitude)
                .params("radius", 2500)
                .params("terminal", "android_0.1")
                .params("prePageNum", 100)
                .params("pageNum", 1)
                .params("ggsj", year + "_")
                .params("ydxz", ydxz)
                .execute(new JsonCallback<TotalfujinBean>() {
                    @Override
                    public void onSuccess(Response<TotalfujinBean> response) {
                        TotalfujinBean alltudiBean = response.body();
                        if (alltudiBean == null) {
                            return;
                        }

                        List<TotalfujinBean.RowsBean> rows1 = alltudiBean.getRows();
                        if (rows1 != null) {
                            // The rows are copied into the fragment's own list, and that list is
                            // what the adapter receives.
                            all_tudi.clear();
                            for (int i = 0; i < rows1.size(); i++) {
                                all_tudi.add(rows1.get(i));
                            }
                            // A non-empty result shows the section; an empty one hides it and
                            // shows a "no nearby land" toast.
                            if (all_tudi.size() > 0) {
                                zhu_td_ln.setVisibility(View.VISIBLE);
                                tudiDetailsAdapter.setList(all_tudi);
                            } else {
                                RxToast.showShort("附近暂无土地项目");
                                zhu_td_ln.setVisibility(View.GONE);
                            }
                        }
                    }

                    // On failure the error is logged and the app-wide setRefreshShopCart flag is
                    // set to false.
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        Log.e("错误的", response.message() + response.getException() + response.toString());
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Every case requires the same FUNC_TJ_ZIYUAN permission. Without it, each case shows the
        // permission dialog and a toast instead of navigating.
        switch (view.getId()) {
            case R.id.action_bkgx:
                if (PermissionCenter.getInstance().hasPer(PermissionCenter.FUNC_TJ_ZIYUAN)) {
                    // The sticky event is rebuilt and posted before the activity starts. A sticky
                    // post stays in EventBus, so the new screen receives it when it registers.
                    initMyEvent();
                    Log.e("b板块问题", myEvent.getMessage());
                    EventBus.getDefault().postSticky(myEvent);
                    startActivity(TongjizonglanActivity2.class, !isNeedLogin);
                } else {
                    showDialog();
                    RxToast.showShort(R.string.jgs_persiom);
                }
                break;
            case R.id.action_scbg:
                if (PermissionCenter.getInstance().hasPer(PermissionCenter.FUNC_TJ_ZIYUAN)) {
                    // Posts sticky event 56 "时间" and records tab 3 before opening
                    // ZiyuankuActivity.
                    EventBus.getDefault().postSticky(new MessageEvent(56, "时间"));
                    ProjectApp.getInstance().setTabPosition(3);
                    startActivity(ZiyuankuActivity.class, !isNeedLogin);
                } else {
                    showDialog();
                    RxToast.showShort(R.string.jgs_persiom);
                }
                break;
            case R.id.action_service_in://日历显示
                if (PermissionCenter.getInstance().hasPer(PermissionCenter.FUNC_TJ_ZIYUAN)) {
                    startActivity(RiliWebActivity.class, !isNeedLogin);
                } else {
                    showDialog();
                    RxToast.showShort(R.string.jgs_persiom);
                }
                break;
            case R.id.action_ydbd:
                if (PermissionCenter.getInstance().hasPer(PermissionCenter.FUNC_TJ_ZIYUAN)) {
                    startActivity(TongjixmActivity.class, !isNeedLogin);
                } else {
                    showDialog();
                    RxToast.showShort(R.string.jgs_persiom);
                }
                break;
        }
    }

    /**
     * Shows the permission-denied layout in a plain AlertDialog; its btn_diss button dismisses the
     * dialog. The content is set after show so it replaces the dialog's default layout.
     */
    private void showDialog() {
        Dialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ykpermissions, null);//创建自己的布局
        dialog.show();
        dialog.setContentView(view);
        Button btn_diss = view.findViewById(R.id.btn_diss);
        btn_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Undoes both registrations made in initViews. Setting receiverTalk to null lets
        // startguangbo register again if the view is rebuilt.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (null != receiverTalk) {
            getActivity().unregisterReceiver(receiverTalk);
            receiverTalk = null;
        }
    }

    private class MyBroadCastReceiverTalk extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread: the region lists are emptied and refilled, then every section
            // reloads (the loads themselves are asynchronous).
            if (getquyu != null) {
                getquyu.clear();
            }
            if (getquyubankuai != null) {
                getquyubankuai.clear();
            }
            if (getquyuweibankuai != null) {
                getquyuweibankuai.clear();
            }
                    // Reloading needs both a city name and a city id in AppCache. Without them, a
                    // toast asks the user to pick a city and nothing is reloaded.
                    if (!TextUtils.isEmpty(AppCache.cityName) && (AppCache.cityId != null)) {
                        if (AppCache.mQxbean != null && getquyu != null) {
                            getquyu.addAll(AppCache.mQxbean);
                        }
                        if (AppCache.mBkbean != null && getquyubankuai != null) {
                            getquyubankuai.addAll(AppCache.mBkbean);
                        }
                        if (AppCache.mWbean != null && getquyuweibankuai != null) {
                            getquyuweibankuai.addAll(AppCache.mWbean);
                        }
                        //切换城市，刷新数据
                        loadyuzhen();
                        loadNewtupai();
                        loadNewcaipan();
                        // Looks up the city centre (latitude first, then longitude) and stores it
                        // in the xz_ fields before passing it to both nearby loaders.
                        // AppCache.cityId must have an entry in APP_SUPPORT_CITY_CENTER, or
                        // doubles is null.
                        Double[] doubles = AppCache.APP_SUPPORT_CITY_CENTER.get(AppCache.cityId);
                        xz_latitude = doubles[0];
                        xz_longitude = doubles[1];
                        Log.e("项目进入了这里", "入口1");
                        loadTotalwu(xz_longitude, xz_latitude);
                        loadTotailtudi(xz_longitude, xz_latitude, "");//更新全部的楼盘信息
                    } else {
                        RxToast.showShort("请到周边去选择城市");
                    }
        }
    }
}
