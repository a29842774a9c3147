/*
 * Lists per-project statistics for the current city. init builds an empty adapter and starts
 * loadTongji, which sends the shared request from TongjizonglanActivity2.statRequest grouped by
 * tgm and swaps the returned rows into the adapter. Counts in each row are drawn by the same
 * setCounts helper that the district screen uses, so both screens format numbers the same way.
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
import com.example.myself.jingangshi.model.ZongheSearchBean;
import com.lzy.okgo.model.Response;
import com.shantoo.widget.toolbar.WidgetBar;

import java.util.ArrayList;

/**
 * 项目统计：当前城市近一年每个项目的供应套数、成交套数、成交均价（stat/statHouse.do，y1Field=tgm），最后一行为全市汇总。
 */
public class TongjixmActivity extends BaseBindingActivity {

    private BaseQuickAdapter<ZongheSearchBean.RowsBean, BaseViewHolder> mAdapter;

    @Override
    public WidgetBar createToolBar() {
        return mWidgetBar.setWidgetBarTitle("项目统计");
    }

    @Override
    public int createView() {
        return R.layout.activity_tongji_list;
    }

    @Override
    public void init() {
        TextView tongji_title = (TextView) findViewById(R.id.tongji_title);
        tongji_title.setText(AppCache.getCurrentCityName() + " 近一年项目统计");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.tongji_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives.
        mAdapter = new BaseQuickAdapter<ZongheSearchBean.RowsBean, BaseViewHolder>(R.layout.item_tongji_row, new ArrayList<ZongheSearchBean.RowsBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, ZongheSearchBean.RowsBean item) {
                // The total row is recognised by y1 equal to 汇总; any other row shows y1 with its
                // qx in brackets, e.g. y1 A and qx B give A(B), and a null qx gives A(null).
                String name = "汇总".equals(item.getY1()) ? "全市汇总" : item.getY1() + "(" + item.getQx() + ")";
                TongjizonglanActivity2.setCounts(helper.setText(R.id.tj_name, name), item);
            }
        };
        recyclerView.setAdapter(mAdapter);
        loadTongji();
    }

    private void loadTongji() {
        showLP();
        // Adds dyType=pname on top of the shared parameters, with this activity as the request
        // tag.
        TongjizonglanActivity2.statRequest(this, "tgm")
                .params("dyType", "pname")
                .execute(new JsonCallback<ZongheSearchBean>() {
                    @Override
                    public void onSuccess(Response<ZongheSearchBean> response) {
                        // dismissLP runs before the null check, so the loader closes even when the
                        // body or its rows are missing; the list then stays empty.
                        dismissLP();
                        ZongheSearchBean body = response.body();
                        if (body == null || body.getRows() == null) {
                            return;
                        }
                        mAdapter.setNewData(body.getRows());
                    }

                    @Override
                    public void onError(Response<ZongheSearchBean> response) {
                        super.onError(response);
                        dismissLP();
                        Log.e("项目统计", "" + response.getException());
                    }
                });
    }
}
