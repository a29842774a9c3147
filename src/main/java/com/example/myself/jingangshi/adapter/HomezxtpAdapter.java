/*
 * Fills each land-parcel row from a TudiBean.RowsBean. convert first sets the area, location,
 * parcel number and district, and maps the use type to a short label. It then branches on the
 * status text. Listing in progress shows the listing price; traded shows the trade price and the
 * price per floor area; any other status greys the row and clears the price fields. Every branch
 * writes all four price fields, so a reused row keeps no price text from an earlier item.
 */
package com.example.myself.jingangshi.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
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

public class HomezxtpAdapter extends BaseQuickAdapter<TudiBean.RowsBean,BaseViewHolder> {
    /**
     * Shared by all rows. The traded branch uses it to format both the announcement and deal dates
     * from epoch milliseconds.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private DecimalFormat df2=new DecimalFormat("#,##0");
    DecimalFormat df = new DecimalFormat("######0.00");
    public HomezxtpAdapter(@LayoutRes int layoutResId, @Nullable List<TudiBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TudiBean.RowsBean rowsBean) {
        // Registers li_tudizx for the adapter's child-click callback, so the host screen handles
        // taps on the row.
        helper.addOnClickListener(R.id.li_tudizx);
        // Dividing the area by 666.0 gives mu, printed with two decimals: getCrmj 13320 becomes
        // 20.00亩.
        final double mu = rowsBean.getCrmj() / 666.0;
        helper.setText(R.id.td_muzx, df.format(mu) + "亩");
        helper.setText(R.id.td_bianhaozx, rowsBean.getDkwz())
                .setText(R.id.td_guihuaju2zx, rowsBean.getTdbh())
                .setText(R.id.td_guihuajuzx, "[" + rowsBean.getQx() + "]");
        // getGgsj is epoch milliseconds. The result, ggsj, is used by the listing branch and the
        // other-status branch.
        Date date = new Date(rowsBean.getGgsj());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String ggsj = format.format(date);

        Log.e("用地性质情况-", "" + rowsBean.getYdxz());
        // Known use types are shortened, e.g. 纯住宅 becomes 住宅; any unmatched value shows 其他.
        // getYdxz must not be null, since equals is called on it.
        if (rowsBean.getYdxz().equals("纯住宅")) {
            helper.setText(R.id.td_yongtuzx, "住宅");
        } else if (rowsBean.getYdxz().equals("商住")) {
            helper.setText(R.id.td_yongtuzx, "商住");
        } else if (rowsBean.getYdxz().equals("纯商业")) {
            helper.setText(R.id.td_yongtuzx, "商业");
        } else if (rowsBean.getYdxz().equals("纯办公")) {
            helper.setText(R.id.td_yongtuzx, "办公");
        } else if (rowsBean.getYdxz().equals("商办")) {
            helper.setText(R.id.td_yongtuzx, "商办");
        } else {
            helper.setText(R.id.td_yongtuzx, "其他");
        }
        // getZt must not be null either; its text alone selects one of the three branches below.
        if (rowsBean.getZt().equals("挂牌中")) {
            helper.setText(R.id.td_ggsjzx, "" + ggsj);
            helper.setText(R.id.td_ggbmzx, "" + rowsBean.getGgbm());

            helper.getView(R.id.li_tudizx).setBackgroundResource(R.drawable.credit_white);
            helper.setText(R.id.td_statezx, "" + rowsBean.getZt());//挂牌中
            // Prices above 10000 are in 万 and are shown in 亿 with one decimal: 25000 becomes 2.5亿.
            // A price of 10000 or less prints as whole 万, e.g. 8500万.
            if (rowsBean.getGpjg() > 10000) {
                double gpjg = rowsBean.getGpjg() / 10000;
                helper.setText(R.id.td_wanyuanzx, "挂牌价:");
                helper.setText(R.id.td_wanyuanzx1, String.format("%.1f", gpjg) + "亿");
            } else {
                helper.setText(R.id.td_wanyuanzx, "挂牌价:");
                helper.setText(R.id.td_wanyuanzx1, String.format("%.0f", rowsBean.getGpjg()) + "万");
            }
            // No floor price here: cleared so a recycled row shows no leftover text.
            helper.setText(R.id.td_wanyuanzx2, "").setText(R.id.td_wanyuanzx3, "");


            TextView zt = (TextView) helper.getView(R.id.td_statezx);
            zt.setTextColor(Color.parseColor("#303F9F"));
        } else if (rowsBean.getZt().equals("已交易")) {
            String tuichu = simpleDateFormat.format(new Date(rowsBean.getGgsj()));
            String chengjiao = simpleDateFormat.format(new Date(rowsBean.getCjsj()));
            helper.setText(R.id.td_ggsjzx, tuichu + "推出");
            helper.setText(R.id.td_ggbmzx, chengjiao + "成交");
            TextView zt = (TextView) helper.getView(R.id.td_statezx);
            zt.setTextColor(Color.parseColor("#F54D33"));
            helper.getView(R.id.li_tudizx).setBackgroundResource(R.drawable.credit_white);
            double jrzjm = rowsBean.getJrzjm();
            // The trade price in 万 times 10000 gives 元, which is divided by the counted floor
            // area. For example, 50000万 over 100000 m² gives 5000 元/m².
            Double mianjiprice = DoubleUtils.divide(rowsBean.getCjjg() * 10000, jrzjm);//用成交价格除以计容面积得到元/平方米
            helper.setText(R.id.td_statezx, "" + rowsBean.getZt());
            // PermitTextView takes the value and its unit as separate arguments.
            PermitTextView loumianjia= helper.getView(R.id.td_wanyuanzx3);
            // Uses the same 亿/万 split as the listing branch. When getSjzpdw is present, it labels
            // the price followed by a colon.
            if (rowsBean.getCjjg()>10000) {
                double cjjg = rowsBean.getCjjg()/10000;
                // When getSjzpdw is null, the td_wanyuanzx label is cleared.
                if (rowsBean.getSjzpdw()!=null) {
                    helper.setText(R.id.td_wanyuanzx, rowsBean.getSjzpdw() + ":");
                    helper.setText(R.id.td_wanyuanzx1, String.format("%.1f", cjjg) + "亿");
                    helper.setText(R.id.td_wanyuanzx2, ",楼面:");
                    loumianjia.setText(String.format("%.0f", mianjiprice), "元/m²");
                }else {
                    helper.setText(R.id.td_wanyuanzx, "");
                    helper.setText(R.id.td_wanyuanzx1, String.format("%.1f", cjjg) + "亿");
                    helper.setText(R.id.td_wanyuanzx2, ",楼面:");
                    loumianjia.setText(String.format("%.0f", mianjiprice), "元/m²");
                }
            } else {
                if (rowsBean.getSjzpdw()!=null) {
                    helper.setText(R.id.td_wanyuanzx, rowsBean.getSjzpdw() + ":");
                    helper.setText(R.id.td_wanyuanzx1, String.format("%.0f", rowsBean.getCjjg()) + "万");
                    helper.setText(R.id.td_wanyuanzx2, ",楼面:");
                    loumianjia.setText(String.format("%.0f", mianjiprice), "元/m²");
                } else {
                    helper.setText(R.id.td_wanyuanzx, "");
                    helper.setText(R.id.td_wanyuanzx1, String.format("%.0f", rowsBean.getCjjg()) + "万");
                    helper.setText(R.id.td_wanyuanzx2, ",楼面:");
                    loumianjia.setText(String.format("%.0f", mianjiprice), "元/m²");
                }

            }
        } else {
            // Reached for any status other than 挂牌中 or 已交易. It shows the announcement date and
            // number, and greys the row background and its district and parcel-number text.
            helper.setText(R.id.td_ggsjzx, "" + ggsj);
            helper.setText(R.id.td_ggbmzx, "" + rowsBean.getGgbm());
            // No price here: the price fields are cleared so a recycled row shows no leftover text.
            helper.setText(R.id.td_wanyuanzx, "").setText(R.id.td_wanyuanzx1, "").setText(R.id.td_wanyuanzx2, "").setText(R.id.td_wanyuanzx3, "");
            TextView guihuaju = helper.getView(R.id.td_guihuajuzx);
            TextView guihuaju2 = helper.getView(R.id.td_guihuaju2zx);
            guihuaju2.setTextColor(Color.parseColor("#666666"));
            guihuaju.setTextColor(Color.parseColor("#666666"));
            helper.getView(R.id.li_tudizx).setBackgroundResource(R.drawable.credit_gray2);
            helper.setText(R.id.td_statezx, "" + rowsBean.getZt());
            TextView zt = (TextView) helper.getView(R.id.td_statezx);
            zt.setTextColor(Color.parseColor("#FF1100"));
        }
    }
}
