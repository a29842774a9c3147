/*
 * Shows one permit record per row: the date from getY1 as yy-MM-dd, the area and unit count with
 * thousands separators, and the property type from getS_wy.
 */
package com.example.myself.jingangshi.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.model.LopanDetailsBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Describe:预证情况
 */
public class LopanyuzhenAdapter extends BaseQuickAdapter<LopanDetailsBean.GysjStatsBean, BaseViewHolder> {
    /**
     * Groups thousands and rounds to a whole number: 12345.6 becomes 12,346.
     */
    private DecimalFormat df = new DecimalFormat("#,##0");

    public LopanyuzhenAdapter(int layoutResId, @Nullable List<LopanDetailsBean.GysjStatsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LopanDetailsBean.GysjStatsBean item) {
        // getY1 is epoch milliseconds, and a new formatter is created on each bind.
        Date date = new Date(item.getY1());
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yy-MM-dd");
        String yz_date=simpleDateFormat.format(date);
                helper.setText(R.id.dt_yzrq,""+yz_date)
                .setText(R.id.dt_yzmj,""+df.format(item.getGymj()))
                .setText(R.id.dt_yzts,""+df.format(item.getGyts()))
                .setText(R.id.dt_cplx,""+item.getS_wy());
    }
}
