/*
 * Binds a list of land parcel rows (TotalfujinBean.RowsBean) into item_landlist rows of a
 * RecyclerView. setList replaces the backing list and triggers a full rebind, getItemCount sizes
 * the list, and onBindViewHolder fills five cached TextViews per row. What a row shows depends on
 * its status string and on whether PermissionCenter grants ZHEZHAO_DT_DT; without that permission,
 * the floor price and the listing price are replaced by PermissionCenter.ZHE_ZHAO. A click on a
 * row goes to the listener given to setOnItemclickListener, together with the row's bound
 * position.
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
import com.example.myself.jingangshi.model.TotalfujinBean;
import com.example.myself.jingangshi.utils.OnItemClickListener;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;

public class TudiDetailsAdapter extends RecyclerView.Adapter<TudiDetailsAdapter.ViewHolder> {
    //点击监听
    private OnItemClickListener mListener = null;
    private List<TotalfujinBean.RowsBean> list;
    private Context context;
    private DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * Keeps the caller's list object itself rather than a copy, then asks RecyclerView to rebind
     * every row; passing null makes getItemCount report 0.
     */
    public void setList(List<TotalfujinBean.RowsBean> rowsBeans) {
        this.list = rowsBeans;
        notifyDataSetChanged();//更新
    }

    /**
     * Returns null for a null or empty list; for a non-empty list the position must be in range,
     * because List.get throws otherwise.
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
        // Inflates against the parent so the row gets its layout params, with attachToRoot false
        // because RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_landlist, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listener reports the position captured at this bind; setList triggers a rebind, so
        // positions are refreshed after each new list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {//防止为空
                    mListener.onItemClick(v, position);
                }
            }
        });
        // Integer addition runs before string concatenation, so position 0 shows as "1：".
        holder.xm_name_rank_num.setText(position + 1 + "：");
        TotalfujinBean.RowsBean rowsBean = list.get(position);
        holder.xm_name_xiangmuqx.setText(rowsBean.getTdbh() + "(" + rowsBean.getYdxz() + ")");

        // Both permission branches test the same status values ("已交易" and "挂牌中") and differ in
        // which fields are replaced by PermissionCenter.ZHE_ZHAO.
        if (PermissionCenter.getInstance().hasPer(PermissionCenter.ZHEZHAO_DT_DT)) {
            if ("已交易".equals(rowsBean.getZt())) {
                // Only comma-separated multi-buyer names lose the company suffixes, e.g. "A集团,B地产"
                // becomes "A,B"; a single name is shown whole.
                if (rowsBean.getSjzpdw().contains(",")) {
                    holder.xm_name_xiangmudetails.setText(rowsBean.getSjzpdw().replace("集团", "")
                            .replace("地产", "").replace("置业", "").replace("置地", "").replace("股份", ""));
                } else {
                    holder.xm_name_xiangmudetails.setText(rowsBean.getSjzpdw());
                }
                /**
                 * 成交价格
                 */
                double amount2 = rowsBean.getCjjg();
                // Prices are in 万: above 10000 they become 亿 with one decimal, e.g. 25000 gives
                // "2.5亿元"; 10000 or less is truncated, e.g. 8500.7 gives "8500万元".
                if (amount2 > 10000) {
                    holder.xm_name_xiangmu_gx.setText(String.format("%.1f", amount2 / 10000)+"亿元");
                } else {
                    holder.xm_name_xiangmu_gx.setText( (new Double(amount2).intValue() + "万元"));
                }/**
                 * 楼面价
                 */
                holder.xm_name_xiangmuprice.setText("楼面:" + new Double(rowsBean.getLmdj()).intValue() + "元/㎡");
            } else if ("挂牌中".equals(rowsBean.getZt())) {
                // For a listed parcel the status text itself goes in the details view instead of a
                // buyer name.
                holder.xm_name_xiangmudetails.setText(rowsBean.getZt());
                Log.e("挂牌时间--", "" + rowsBean.getJzrq());
                // A timestamp of 0 or 1 counts as no date and clears the field; otherwise one day
                // (86,400,000 ms) is added before formatting as yyyy-MM-dd in the default time
                // zone.
                if (rowsBean.getJzrq() > 1) {
                    holder.xm_name_xiangmu_gx.setText(DateFormatUtils.format(new Date(rowsBean.getJzrq() + 24 * 60 * 60 * 1000), "yyyy-MM-dd") + "开拍");

                } else {
                    holder.xm_name_xiangmu_gx.setText("");
                }
//                挂牌价
                double amount3 = rowsBean.getGpjg();
                // Same 10000 cut-off as the deal price, with the unit 亿 and no 元, e.g. 15000 gives
                // "挂牌1.5亿".
                if (amount3 > 10000) {
                    holder.xm_name_xiangmuprice.setText("挂牌" + String.format("%.1f", amount3 / 10000)+"亿");
                } else {
                    holder.xm_name_xiangmuprice.setText("挂牌" + new Double(amount3).intValue() + "万元");
                }
            } else {
                holder.xm_name_xiangmudetails.setText(rowsBean.getZt());
                // No date or price here: cleared so a recycled view shows no leftover text.
                holder.xm_name_xiangmu_gx.setText("");
                holder.xm_name_xiangmuprice.setText("");
            }
        }else {
            //没权限
            if ("已交易".equals(rowsBean.getZt())) {
                // The buyer and the deal price stay visible here; only the floor price at the end
                // of this branch is replaced.
                if (rowsBean.getSjzpdw().contains(",")) {
                    holder.xm_name_xiangmudetails.setText(rowsBean.getSjzpdw().replace("集团", "")
                            .replace("地产", "").replace("置业", "").replace("置地", "").replace("股份", ""));
                } else {
                    holder.xm_name_xiangmudetails.setText(rowsBean.getSjzpdw());
                }
                /**
                 * 成交价格
                 */
                double amount2 = rowsBean.getCjjg();
                if (amount2 > 10000) {
                    holder.xm_name_xiangmu_gx.setText(String.format("%.1f", amount2 / 10000)+"亿元");
                } else {
                    holder.xm_name_xiangmu_gx.setText( (new Double(amount2).intValue() + "万元"));
                }/**
                 * 楼面价
                 */
                holder.xm_name_xiangmuprice.setText("楼面:" + PermissionCenter.ZHE_ZHAO+"元/㎡");
            } else if ("挂牌中".equals(rowsBean.getZt())) {
                // Without the permission, a listed parcel shows the buyer field with the same
                // suffix stripping, where the permitted branch shows the status.
                if (rowsBean.getSjzpdw().contains(",")) {
                    holder.xm_name_xiangmudetails.setText(rowsBean.getSjzpdw().replace("集团", "")
                            .replace("地产", "").replace("置业", "").replace("置地", "").replace("股份", ""));
                } else {
                    holder.xm_name_xiangmudetails.setText(rowsBean.getSjzpdw());
                }
                Log.e("挂牌时间--", "" + rowsBean.getJzrq());
                if (rowsBean.getJzrq() > 1) {
                    holder.xm_name_xiangmu_gx.setText(DateFormatUtils.format(new Date(rowsBean.getJzrq() + 24 * 60 * 60 * 1000), "yyyy-MM-dd") + "开拍");

                } else {
                    holder.xm_name_xiangmu_gx.setText("");
                }

//                挂牌价
                double amount3 = rowsBean.getGpjg();
                // The amount is hidden, but the 10000 cut-off still chooses between the 亿 and 万元
                // units.
                if (amount3 > 10000) {
                    holder.xm_name_xiangmuprice.setText("挂牌" + PermissionCenter.ZHE_ZHAO+"亿");
                } else {
                    holder.xm_name_xiangmuprice.setText("挂牌" + PermissionCenter.ZHE_ZHAO + "万元");
                }
            } else {
                // Any other status shows PermissionCenter.ZHE_ZHAO in place of the status and
                // clears the date and price views.
                holder.xm_name_xiangmudetails.setText(PermissionCenter.ZHE_ZHAO);
                holder.xm_name_xiangmu_gx.setText("");
                holder.xm_name_xiangmuprice.setText("");
            }
        }



    }


    //获取数量
    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps RecyclerView from calling onBindViewHolder, which
        // reads list without a null check.
        return list == null ? 0 : list.size();
    }

    //viewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row, so each bind reuses these references instead of
         * searching the view tree.
         */
        TextView xm_name_rank_num, xm_name_xiangmudetails, xm_name_xiangmu_gx, xm_name_xiangmuprice,xm_name_xiangmuqx;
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
