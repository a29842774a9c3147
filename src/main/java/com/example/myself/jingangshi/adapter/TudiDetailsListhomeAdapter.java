/*
 * Binds land parcel rows into item_landhomelist rows. Two label views change their text with the
 * row's status, so the same two value views can show either deal figures or listing figures.
 * setList swaps the backing list and rebinds all rows, and clicks go to the listener set with
 * setOnItemclickListener along with the bound position. Prices are written to a PermitTextView,
 * which receives the number and its unit as two separate arguments.
 */
package com.example.myself.jingangshi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.level.PermissionCenter;
import com.example.myself.jingangshi.level.PermitTextView;
import com.example.myself.jingangshi.model.TotalfujinBean;
import com.example.myself.jingangshi.utils.OnItemClickListener;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;

public class TudiDetailsListhomeAdapter extends RecyclerView.Adapter<TudiDetailsListhomeAdapter.ViewHolder> {
    //点击监听
    private OnItemClickListener mListener = null;

    private List<TotalfujinBean.RowsBean> list;
    private Context context;
    private DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * Stores the caller's list itself, so later edits to it appear only after another notify; null
     * leaves the adapter empty.
     */
    public void setList(List<TotalfujinBean.RowsBean> rowsBeans) {
        this.list = rowsBeans;
        notifyDataSetChanged();//更新
    }

    /**
     * Null for a null or empty list; otherwise the position must be valid for List.get.
     */
    public TotalfujinBean.RowsBean getItem(int position) {
        if (list != null && list.size() > 0) {
            return list.get(position);
        }
        return null;
    }





    public void setOnItemclickListener(OnItemClickListener onItemclickListener) {
        this.mListener = onItemclickListener;
    }

    //设置布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_landhomelist, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {//防止为空
                    mListener.onItemClick(v, position);
                }
            }
        });
        // position + 1 is computed before concatenation, so the first row reads "1：".
        viewHolder.xm_name_rank_num.setText(position + 1 + "：");
        TotalfujinBean.RowsBean rowsBean = list.get(position);
        viewHolder.td_name_xiangmuqx.setText(rowsBean.getTdbh());
        // Prefixing "" turns the status into text, so a null status appears as the word null.
        viewHolder.td_zt.setText(""+rowsBean.getZt());


        PermissionCenter center =  PermissionCenter.getInstance();
        // For "已交易" rows the labels become 楼面价 and 拿地价格, and the buyer name goes in the details
        // view.
        if ("已交易".equals(rowsBean.getZt())) {
            viewHolder.loumianjia.setText("楼面价");
            viewHolder.td_name_xiangmudetails.setText(rowsBean.getSjzpdw());
            viewHolder.nadijiage.setText("拿地价格");

            /**
             * 成交价格
             */
            double amount2 = rowsBean.getCjjg();
            // Amounts in 万 above 10000 are shown in 亿 with one decimal, e.g. 32000 gives "3.2亿";
            // others are truncated, e.g. 980.6 gives "980万".
            if (amount2 > 10000) {
                viewHolder.td_name_xiangmu_gx.setText(String.format("%.1f", amount2 / 10000)+"亿");
            } else {
                viewHolder.td_name_xiangmu_gx.setText( (new Double(amount2).intValue() + "万"));
            }/**
             * 楼面价
             */
            viewHolder.td_name_xiangmuprice.setText("" + new Double(rowsBean.getLmdj()).intValue() , "元/㎡");

                } else if ("挂牌中".equals(rowsBean.getZt())) {
            // A listed row reuses the same views: the date label becomes 开拍时间 and the details view
            // shows "--".
            viewHolder.nadijiage.setText("开拍时间");
            viewHolder.td_name_xiangmudetails.setText("--");
            Log.e("挂牌时间--", "" + rowsBean.getJzrq());
            // Values of 0 or 1 mean no date; otherwise the time is moved forward one day
            // (86,400,000 ms) and printed as yyyy-MM-dd, without the 开拍 suffix the other land
            // adapter adds.
            if (rowsBean.getJzrq() > 1) {
                viewHolder.td_name_xiangmu_gx.setText("" + DateFormatUtils.format(new Date(rowsBean.getJzrq() + 24 * 60 * 60 * 1000), "yyyy-MM-dd"));
            } else {
                viewHolder.td_name_xiangmu_gx.setText("");
            }
//                挂牌价

                double amount3 = rowsBean.getGpjg();
            // The price label is switched to 挂牌价, and the unit goes to the PermitTextView
            // separately, e.g. 15000 gives "1.5" with "亿".
            viewHolder.loumianjia.setText("挂牌价");
                if (amount3 > 10000) {
                    viewHolder.td_name_xiangmuprice.setText("" + String.format("%.1f", amount3 / 10000), "亿");
                } else {
                    viewHolder.td_name_xiangmuprice.setText("" + new Double(amount3).intValue(), "万");
                }
            } else {
            // Other statuses blank the labels, the date and the price, and show the raw status in
            // the details view.
            viewHolder.nadijiage.setText("");
            viewHolder.loumianjia.setText("");
            viewHolder.td_name_xiangmu_gx.setText("");
            viewHolder.td_name_xiangmuprice.setText("");
            viewHolder.td_name_xiangmudetails.setText(rowsBean.getZt());
            }
    }

    //获取数量
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    //viewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * nadijiage and loumianjia are rewritten in each of the three status branches, so a
         * recycled row never keeps labels from a previous status.
         */
        TextView td_name_xiangmu_gx, xm_name_rank_num, td_name_xiangmudetails, td_name_xiangmuqx,td_zt,nadijiage,loumianjia;
        PermitTextView td_name_xiangmuprice;

        public ViewHolder(View itemView) {
            super(itemView);
            td_zt = (TextView) itemView.findViewById(R.id.td_zt);
            td_name_xiangmu_gx = (TextView) itemView.findViewById(R.id.td_name_xiangmu_gx);
            xm_name_rank_num = (TextView) itemView.findViewById(R.id.xm_name_rank_num);
            td_name_xiangmudetails = (TextView) itemView.findViewById(R.id.td_name_xiangmudetails);
            td_name_xiangmuprice = (PermitTextView) itemView.findViewById(R.id.td_name_xiangmuprice);
            td_name_xiangmuqx = (TextView) itemView.findViewById(R.id.td_name_xiangmuqx);

            nadijiage = (TextView) itemView.findViewById(R.id.nadijiage);
            loumianjia = (TextView) itemView.findViewById(R.id.loumianjia);

        }
    }


}
