/*
 * Binds one floor-plan entry per row. It loads the entry's image through ImageLoader from a URL
 * built from the current city id and the entry's file name, then fills in the size and the layout
 * name. When getZxzk is present, it is appended in parentheses after getHm, and the size is
 * written only if getTs is non-null. Otherwise both fields are written straight from getTs and
 * getHm.
 */
package com.example.myself.jingangshi.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.model.LopanDetailsBean;
import com.example.myself.jingangshi.utils.ImageLoader;

import java.util.List;

/**
 * Describe:户型参数
 */
public class LopanhuxingDetailsAdapter extends BaseQuickAdapter<LopanDetailsBean.HxInfosBean, BaseViewHolder> {


    public LopanhuxingDetailsAdapter(@LayoutRes int layoutResId, @Nullable List<LopanDetailsBean.HxInfosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LopanDetailsBean.HxInfosBean item) {
        // The city id is read from AppCache on every bind, so images follow the currently selected
        // city.
        String imgUrlString = "http://img.example/monitor/imgs/" + AppCache.getCurrentCityId() + "/tiny.do?file=" + item.getHxtzp();
        ImageLoader.loadImage(imgUrlString, (ImageView) helper.getView(R.id.head_logo));

        if (item.getZxzk() != null) {
            if (item.getTs()!=null){
            helper.setText(R.id.d_daxiao,""+item.getTs());}
            if (item.getZxzk() != null) {
                helper.setText(R.id.d_huxing, item.getHm() + " (" + item.getZxzk() + ")");
            }
        } else {
            helper.setText(R.id.d_daxiao, ""+item.getTs())
                    .setText(R.id.d_huxing, ""+item.getHm());
        }

    }

}
