/*
 * RecyclerView adapter that shows one land parcel per row: a 1-based rank, the parcel code with
 * its land use in parentheses, the status, a deal date when the parcel has traded, and a price.
 * setList replaces the whole list and refreshes the view, and getItemCount treats a null list as
 * empty. Clicks report the bound position to an optional OnItemClickListener.
 */
package com.example.myself.jingangshi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.level.PermissionCenter;
import com.example.myself.jingangshi.model.TudiNameModel;
import com.example.myself.jingangshi.utils.OnItemClickListener;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * 企业拿地列表（地图企业面板的“地块”页），item_landlist：序号、地块编号(用地性质)、状态与成交日期、价格。
 * 没有 ZHEZHAO_DT_DT 权限时价格以 PermissionCenter.ZHE_ZHAO 显示。
 */
public class QYTudiDetailsAdapter extends RecyclerView.Adapter<QYTudiDetailsAdapter.ViewHolder> {
    //点击监听
    private OnItemClickListener mListener = null;
    private List<TudiNameModel> list;

    public void setList(List<TudiNameModel> list) {
        this.list = list;
        notifyDataSetChanged();//更新
    }

    /**
     * Returns null for a null or empty list. A non-empty list given an out-of-range position still
     * throws from List.get.
     */
    public TudiNameModel getItem(int position) {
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
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_landlist, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The click listener captures position at bind time, so it reports the position from the
        // last bind, not a live adapter position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {//防止为空
                    mListener.onItemClick(v, position);
                }
            }
        });
        TudiNameModel model = list.get(position);
        // position + 1 is evaluated before the string is appended, so row 0 shows 1.
        holder.xm_name_rank_num.setText(position + 1 + "：");
        holder.xm_name_xiangmuqx.setText(model.getTdbh() + "(" + model.getYdxz() + ")");
        holder.xm_name_xiangmudetails.setText(model.getZt());
        //已交易：成交时间与成交价；其他：挂牌价（万元，超过一万以亿元显示）
        boolean chengjiao = "已交易".equals(model.getZt());
        // The date appears only for traded parcels with cjsj above 1, read by Date as epoch
        // milliseconds. Otherwise the text is cleared, which matters because holders are reused.
        if (chengjiao && model.getCjsj() > 1) {
            holder.xm_name_xiangmu_gx.setText(DateFormatUtils.format(new Date(model.getCjsj()), "yyyy-MM-dd") + "成交");
        } else {
            holder.xm_name_xiangmu_gx.setText("");
        }
        // Traded rows are priced by cjjg and all other rows by gpjg. In both cases the amount is
        // in units of 10,000 yuan.
        double amount = chengjiao ? model.getCjjg() : model.getGpjg();
        boolean hasPer = PermissionCenter.getInstance().hasPer(PermissionCenter.ZHEZHAO_DT_DT);
        String price;
        // Above 10000 the amount is divided down to the 100-million-yuan unit with one decimal, so
        // 25000 becomes 2.5. Otherwise intValue truncates it, so 8500.7 shows as 8500 in the
        // 10,000-yuan unit. Without the permission the digits are replaced by the mask text, but
        // the unit stays.
        if (amount > 10000) {
            price = (hasPer ? String.format("%.1f", amount / 10000) : PermissionCenter.ZHE_ZHAO) + "亿元";
        } else {
            price = (hasPer ? new Double(amount).intValue() + "" : PermissionCenter.ZHE_ZHAO) + "万元";
        }
        // The prefix word comes from the same traded-status check that chose the amount.
        holder.xm_name_xiangmuprice.setText((chengjiao ? "成交" : "挂牌") + price);
    }

    //获取数量
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    //viewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView xm_name_rank_num, xm_name_xiangmudetails, xm_name_xiangmu_gx, xm_name_xiangmuprice, xm_name_xiangmuqx;

        public ViewHolder(View itemView) {
            super(itemView);
            xm_name_xiangmu_gx = (TextView) itemView.findViewById(R.id.xm_name_xiangmu_gx);
            xm_name_rank_num = (TextView) itemView.findViewById(R.id.xm_name_rank_num);
            xm_name_xiangmudetails = (TextView) itemView.findViewById(R.id.xm_name_xiangmudetails);
            xm_name_xiangmuprice = (TextView) itemView.findViewById(R.id.xm_name_xiangmuprice);
            xm_name_xiangmuqx = (TextView) itemView.findViewById(R.id.xm_name_xiangmuqx);
        }
    }
}
