/*
 * Describes one opening event per row in a sentence built from the date, the event type, the units
 * offered and the units sold. The sales rate is printed only when PermissionCenter grants
 * ZHEZHAO_DT. Without it, the rate is masked as ****% and the other figures still show.
 */
package com.example.myself.jingangshi.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.level.PermissionCenter;
import com.example.myself.jingangshi.model.LopanDetailsBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Describe:开盘情况
 */
public class LopankaipanDetailsAdapter extends BaseQuickAdapter<LopanDetailsBean.XmmInfosBean, BaseViewHolder> {

    /**
     * Keeps one decimal place, so a rate of 80 prints as 80.0.
     */
    private DecimalFormat df = new DecimalFormat("#.0");


    public LopankaipanDetailsAdapter(@LayoutRes int layoutResId, @Nullable List<LopanDetailsBean.XmmInfosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LopanDetailsBean.XmmInfosBean item) {

        if (item!=null){
        // getCpsj is epoch milliseconds, shown as yyyy-MM-dd.
        Date date=new Date(item.getCpsj());
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");

        String cpsj=format.format(date);
        double cjts=item.getCjts();
        double tcts=item.getTcts();
        // This is double division: 80 sold of 100 offered gives 0.8, printed as 80.0. A tcts of 0
        // yields Infinity or NaN rather than an exception.
        double xsl=cjts/tcts;
        if (PermissionCenter.getInstance().hasPer(PermissionCenter.ZHEZHAO_DT)){
            helper.setText(R.id.item_kaipan,""+cpsj+"举办"+item.getCplx()+"活动，"+"共推出"
                    +item.getTcts()+"套房源，销售"+item.getCjts()+"套，销售率："+df.format(xsl*100)+"%")
                              .setText(R.id.item_kaipannum,"详情:");
        }else {
            helper.setText(R.id.item_kaipan,""+cpsj+"举办"+item.getCplx()+"活动，"+"共推出"
                    +item.getTcts()+"套房源，销售"+item.getCjts()+"套，销售率：****%")
                    .setText(R.id.item_kaipannum,"详情:");
        }


    }

}}
