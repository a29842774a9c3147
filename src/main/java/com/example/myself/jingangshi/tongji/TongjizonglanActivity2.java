/*
 * Shows supply and sales statistics for the current city, grouped by the level carried in a sticky
 * MessageEvent. init sets up the title view and an empty adapter before registering with EventBus,
 * because a sticky event that is already posted is delivered during registration and
 * onMessageEvent needs both ready. onMessageEvent takes event 52 and hands its text to loadTongji,
 * which requests through statRequest and filters the reply. TongjixmActivity also calls
 * statRequest and setCounts.
 */
package com.example.myself.jingangshi.tongji;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.base.BaseBindingActivity;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.MessageEvent;
import com.example.myself.jingangshi.model.ZongheSearchBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.shantoo.widget.toolbar.WidgetBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 统计总览：按粘性 MessageEvent(52, 板块|区县|无) 给出的层级，近一年每个板块或区县的供应套数、成交套数、成交均价
 * （stat/statHouse.do，y1Field=bk 或 qx）；“无”时只显示全市汇总一行。
 */
public class TongjizonglanActivity2 extends BaseBindingActivity {

    private TextView tongji_title;
    private BaseQuickAdapter<ZongheSearchBean.RowsBean, BaseViewHolder> mAdapter;

    @Override
    public WidgetBar createToolBar() {
        return mWidgetBar.setWidgetBarTitle("板块供销");
    }

    @Override
    public int createView() {
        return R.layout.activity_tongji_list;
    }

    @Override
    public void init() {
        tongji_title = (TextView) findViewById(R.id.tongji_title);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.tongji_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<ZongheSearchBean.RowsBean, BaseViewHolder>(R.layout.item_tongji_row, new ArrayList<ZongheSearchBean.RowsBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, ZongheSearchBean.RowsBean item) {
                // Here the total row is labelled with the city name plus 全市, while every other row
                // shows y1 as it is.
                String name = "汇总".equals(item.getY1()) ? AppCache.getCurrentCityName() + "全市" : item.getY1();
                setCounts(helper.setText(R.id.tj_name, name), item);
            }
        };
        recyclerView.setAdapter(mAdapter);
        //接收 ListFragment 发出的粘性消息 52
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getNum() == 52) {
            // Removing the sticky event stops it from being delivered again to a later
            // registration, such as the next instance of this screen; events with other numbers
            // are ignored and stay sticky.
            EventBus.getDefault().removeStickyEvent(event);
            loadTongji(event.getMessage());
        }
    }

    /**
     * 按层级请求近一年的统计：板块 y1Field=bk，区县 y1Field=qx，无 只取全市汇总行。
     */
    private void loadTongji(final String level) {
        //“无”按区县分组请求，只取汇总行
        String y1Field = "板块".equals(level) ? "bk" : "qx";
        // Any level other than 板块, including 无 and null, groups by qx; the title shows 全市 for 无
        // and 按 plus the level otherwise, so 区县 gives 按区县 and a null level gives 按null.
        tongji_title.setText(AppCache.getCurrentCityName() + " 近一年统计（" + ("无".equals(level) ? "全市" : "按" + level) + "）");
        showLP();
        statRequest(this, y1Field).execute(new JsonCallback<ZongheSearchBean>() {
                    @Override
                    public void onSuccess(Response<ZongheSearchBean> response) {
                        dismissLP();
                        ZongheSearchBean body = response.body();
                        if (body == null || body.getRows() == null) {
                            return;
                        }
                        // Rows are copied into a new list so the 无 filter can drop rows: with rows
                        // [A, B, 汇总] and level 无 only [汇总] remains, and a reply with no 汇总 row
                        // leaves the list empty.
                        List<ZongheSearchBean.RowsBean> rows = new ArrayList<>();
                        for (ZongheSearchBean.RowsBean row : body.getRows()) {
                            //“无”只显示全市汇总
                            if (!"无".equals(level) || "汇总".equals(row.getY1())) {
                                rows.add(row);
                            }
                        }
                        mAdapter.setNewData(rows);
                    }

                    @Override
                    public void onError(Response<ZongheSearchBean> response) {
                        super.onError(response);
                        dismissLP();
                        Log.e("统计总览", "" + response.getException());
                    }
                });
    }

    /**
     * 近一年、按年统计的 stat/statHouse.do 请求，按 y1Field 分组（项目统计也用它）。
     */
    static GetRequest<ZongheSearchBean> statRequest(Object tag, String y1Field) {
        // Returns the request without executing it, tagged with the caller, so callers can add
        // params before execute, as TongjixmActivity does. statDate is the AppCache value followed
        // by an underscore with nothing after it, and ls separates its three terms with full-width
        // commas.
        return OkGo.<ZongheSearchBean>get(Constants.BASE_URL + Constants.ZONGHESEARCH).tag(tag)
                .params("isGQJS", 1)
                .params("y1Field", y1Field)
                .params("tjzq", "year")
                .params("statDate", AppCache.getTimeNowLastYear() + "_")
                .params("wy", "")
                .params("ls", "基础配套，商品房，商品配套")
                .params("joinType", "gq");
    }

    /**
     * 统计行的供应套数、成交套数、成交均价（项目统计也用它）。
     */
    static void setCounts(BaseViewHolder helper, ZongheSearchBean.RowsBean item) {
        // new Double(x).intValue() truncates toward zero, so 15678.9 shows as 15678元/㎡, 3.99 as 3套
        // and NaN as 0; it chains on the holder that setText returns, which is why callers pass
        // helper.setText(...) straight in.
        helper.setText(R.id.tj_gyts, new Double(item.getGyts()).intValue() + "套")
                .setText(R.id.tj_cjts, new Double(item.getCjts()).intValue() + "套")
                .setText(R.id.tj_cjjj, new Double(item.getCjjj()).intValue() + "元/㎡");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops the EventBus reference to this activity, so later events are not
        // delivered to a destroyed screen; the isRegistered check covers the case where init never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
