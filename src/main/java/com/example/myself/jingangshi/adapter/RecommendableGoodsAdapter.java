/*
 * Renders TudiBean.RowsBean land parcels through BaseQuickAdapter, which calls convert once for
 * each row it binds. convert first fills the fields every row shares: area in mu, location, parcel
 * number, district and a use-type badge. It then branches on the status text getZt. A listing
 * shows its announcement date and listing price; a traded parcel shows its launch and deal dates,
 * the deal price and a per-square-metre figure. Any other status clears the price fields and greys
 * the row.
 */
package com.example.myself.jingangshi.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.level.PermitTextView;
import com.example.myself.jingangshi.model.TudiBean;
import com.example.myself.jingangshi.utils.DoubleUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecommendableGoodsAdapter extends BaseQuickAdapter<TudiBean.RowsBean, BaseViewHolder> {
    
    private DecimalFormat df;
    
    /**
     * One-decimal formatter, used for listing prices shown in 亿.
     */
    private DecimalFormat df2;
    /**
     * A single formatter shared by all instances, used only by the traded branch to format the
     * launch and deal dates.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    
    
    public RecommendableGoodsAdapter(@LayoutRes int layoutResId, @Nullable List<TudiBean.RowsBean> data) {
        super(layoutResId, data);
        this.df = new DecimalFormat("#,##0");
        this.df2 = new DecimalFormat("##0.0");
    }
    
    @Override
    protected void convert(BaseViewHolder helper, TudiBean.RowsBean item) {
        // li_tudi and tudi_ditu are registered as child-click targets, so taps on them go to
        // BaseQuickAdapter's child-click listener.
        helper.addOnClickListener(R.id.li_tudi);
        TextView ditu = helper.getView(R.id.tudi_ditu);
        helper.addOnClickListener(R.id.tudi_ditu);
        
        // The map icon appears only when both centre coordinates are positive; zero or negative
        // values hide it with GONE, so it takes no space.
        if (item.getZxlat() > 0d && item.getZxlng() > 0) {
            ditu.setVisibility(View.VISIBLE);
        } else {
            ditu.setVisibility(View.GONE);
        }
        
        // 平方米换算为亩
        double mu = item.getCrmj() / 666;
        // This local formatter shadows the df field. With 666 m² per mu, an area of 1332 gives
        // "2.00亩".
        DecimalFormat df = new DecimalFormat("######0.00");      //保留两位小数
        
        helper.setText(R.id.td_mu, df.format(mu)+"亩");

        // setText returns the helper, which lets the three fields be set in one chain; the
        // district is wrapped in square brackets.
        helper.setText(R.id.td_bianhao, item.getDkwz()).setText(R.id.td_guihuaju2, item.getTdbh())
                .setText(R.id.td_guihuaju, "[" + item.getQx() + "]");
        
        Date date = new Date(item.getGgsj());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  //设置格式
        String dateStr = sdf.format(date);
        
        TextView yongtu = helper.getView(R.id.td_yongtu);
        
        Log.e("用地性质情况-", item.getYdxz() + "");
        // Maps the land-use text to a short badge label. 纯住宅, 纯商业 and 纯办公 get the credit_shengse
        // background, 商住 and 商办 get credit_blue, and any other value shows 其他 on credit_blue.
        if (item.getYdxz().equals("纯住宅")) {
            yongtu.setBackgroundResource(R.drawable.credit_shengse);
            helper.setText(R.id.td_yongtu, "住宅");
        } else if (item.getYdxz().equals("商住")) {
            yongtu.setBackgroundResource(R.drawable.credit_blue);
            helper.setText(R.id.td_yongtu, "商住");
        } else if (item.getYdxz().equals("纯商业")) {
            yongtu.setBackgroundResource(R.drawable.credit_shengse);
            helper.setText(R.id.td_yongtu, "商业");
        } else if (item.getYdxz().equals("纯办公")) {
            yongtu.setBackgroundResource(R.drawable.credit_shengse);
            helper.setText(R.id.td_yongtu, "办公");
        } else if (item.getYdxz().equals("商办")) {
            yongtu.setBackgroundResource(R.drawable.credit_blue);
            helper.setText(R.id.td_yongtu, "商办");
        } else {
            yongtu.setBackgroundResource(R.drawable.credit_blue);
            helper.setText(R.id.td_yongtu, "其他");
        }
        
        // 挂牌中 takes the listing branch, 已交易 the traded branch, and any other status the final
        // branch.
        if (item.getZt().equals("挂牌中")) {
            
            //挂牌时间
            helper.setText(R.id.td_ggsj, dateStr + "");
            helper.setText(R.id.td_ggbm, item.getGgbm() + "");
            //背景
            helper.getView(R.id.li_tudi).setBackgroundResource(R.drawable.credit_white);
            helper.setText(R.id.td_state, item.getZt());
            
            // getGpjg is in 万. Values above 10000 are divided by 10000 and shown in 亿 with one
            // decimal, so 25000 gives "2.5亿", while exactly 10000 stays "10000万".
            if (item.getGpjg() > 10000d) {
                double gpjg = item.getGpjg() / 10000;
                helper.setText(R.id.td_wanyuan, "挂牌价:");
                helper.setText(R.id.td_wanyuan1, df2.format(gpjg) + "亿");
                // The floor-price fields are blanked so that a recycled row from a traded parcel
                // shows no floor price.
                helper.setText(R.id.td_wanyuan2, "");
                helper.setText(R.id.td_wanyuan3, "");
                
            } else {
                helper.setText(R.id.td_wanyuan, "挂牌价:");
                helper.setText(R.id.td_wanyuan1, String.format("%.0f", item.getGpjg()) + "万");
                helper.setText(R.id.td_wanyuan2, "");
                helper.setText(R.id.td_wanyuan3, "");
                
            }
            
            TextView zt = helper.getView(R.id.td_state);
            zt.setTextColor(Color.parseColor("#303F9F"));
            
        } else if (item.getZt().equals("已交易")) {
            // Both timestamps are read as epoch milliseconds; the launch date is followed by "推出"
            // and the deal date by "成交".
            helper.setText(R.id.td_ggsj, simpleDateFormat.format(new Date(item.getGgsj())) + "推出");
            helper.setText(R.id.td_ggbm, simpleDateFormat.format(new Date(item.getCjsj())) + "成交");
            
            TextView zt = helper.getView(R.id.td_state);
            zt.setTextColor(Color.parseColor("#F54D33"));
            
            
            //背景
            helper.getView(R.id.li_tudi).setBackgroundResource(R.drawable.credit_white);
            
            // getCjjg is in 万, so it is multiplied by 10000 to give yuan before it goes to
            // DoubleUtils.divide with getJrzjm, producing the 元/m² figure shown below.
            Double mianjiprice = DoubleUtils.divide(item.getCjjg() * 10000, item.getJrzjm());
            
            //处理状态
            helper.setText(R.id.td_state, item.getZt() + "");
            
            PermitTextView loumianjia = helper.getView(R.id.td_wanyuan3);
            
            
            // Uses the same 亿 threshold as the listing branch but formats with String.format, so
            // 32000 gives "3.2亿". The label is the getSjzpdw text plus a colon when that text is
            // present, and empty otherwise.
            if (item.getCjjg() > 10000) {
                double cjjg = item.getCjjg() / 10000;
                if (item.getSjzpdw() != null) {
                    helper.setText(R.id.td_wanyuan, item.getSjzpdw() + ":");
                    helper.setText(R.id.td_wanyuan1, String.format("%.1f", cjjg) + "亿");
                    helper.setText(R.id.td_wanyuan2, ",楼面:");
                    loumianjia.setText(String.format("%.0f", mianjiprice), "元/m²");
                } else {
                    helper.setText(R.id.td_wanyuan1, String.format("%.1f", cjjg) + "亿");
                    helper.setText(R.id.td_wanyuan, "");
                    helper.setText(R.id.td_wanyuan2, ",楼面:");
                    loumianjia.setText(String.format("%.0f", mianjiprice), "元/m²");
                }
            } else {
                // Below the threshold the deal price stays in 万 with no decimals, so 8500 gives
                // "8500万".
                if (item.getSjzpdw() != null) {
                    helper.setText(R.id.td_wanyuan, item.getSjzpdw() + ":");
                    helper.setText(R.id.td_wanyuan1, String.format("%.0f", item.getCjjg()) + "万");
                    helper.setText(R.id.td_wanyuan2, ",楼面:");
                    loumianjia.setText(String.format("%.0f", mianjiprice), "元/m²");
                } else {
                    helper.setText(R.id.td_wanyuan, "");
                    helper.setText(R.id.td_wanyuan1, String.format("%.0f", item.getCjjg()) + "万");
                    helper.setText(R.id.td_wanyuan2, ",楼面:");
                    loumianjia.setText(String.format("%.0f", mianjiprice), "元/m²");
                }
            }
            
        } else {
            //挂牌时间
            helper.setText(R.id.td_ggsj, dateStr + "");
            helper.setText(R.id.td_ggbm, item.getGgbm() + "");
            // No price here: the price fields are cleared so a recycled row shows no leftover text.
            helper.setText(R.id.td_wanyuan, "").setText(R.id.td_wanyuan1, "").setText(R.id.td_wanyuan2, "").setText(R.id.td_wanyuan3, "");
            // 规划
            TextView guihuaju = helper.getView(R.id.td_guihuaju);
            TextView guihuaju2 = helper.getView(R.id.td_guihuaju2);
            // The planning labels are greyed here to match the credit_gray2 row background.
            guihuaju2.setTextColor(Color.parseColor("#666666"));
            guihuaju.setTextColor(Color.parseColor("#666666"));
            
            
            //背景
            helper.getView(R.id.li_tudi).setBackgroundResource(R.drawable.credit_gray2);
            
            
            //处理状态
            helper.setText(R.id.td_state, item.getZt() + "");
            TextView zt = helper.getView(R.id.td_state);
            // Any status other than 挂牌中 and 已交易 shows its raw text in red.
            zt.setTextColor(Color.parseColor("#FF1100"));
        }
        
    }
    
}
