/*
 * Binds project search rows into item_xiangmuname rows: rank, name, district with 区 removed, a
 * two-count ratio and a unit price. No PermissionCenter call is made here, and both counts are
 * always written. The price goes to a PermitTextView with its unit passed separately. setList
 * swaps the data and rebinds, and clicks reach the listener set with setOnItemclickListener
 * together with the bound position.
 */
package com.example.myself.jingangshi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.level.PermitTextView;
import com.example.myself.jingangshi.model.ZongheSearchBean;
import com.example.myself.jingangshi.utils.OnItemClickListener;

import java.text.DecimalFormat;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class XiangmuDetailsAdapter extends RecyclerView.Adapter<XiangmuDetailsAdapter.ViewHolder> {
    //点击监听
    private OnItemClickListener mListener = null;
    private List<ZongheSearchBean.RowsBean> list;
    private Context context;
    private DecimalFormat df = new DecimalFormat("#,##0");

    /**
     * Keeps the passed list itself; a null list leaves getItemCount at 0.
     */
    public void setList(List<ZongheSearchBean.RowsBean> rowsBeans) {
        this.list = rowsBeans;
        notifyDataSetChanged();//更新
    }

    //设置布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiangmuname, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }



    public void setOnItemclickListener(OnItemClickListener onItemclickListener) {
        this.mListener = onItemclickListener;
    }

    /**
     * Null for a null or empty list; other positions must be in range for List.get.
     */
    public ZongheSearchBean.RowsBean getItem(int position) {
        if (list != null && list.size() > 0) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {//防止为空
                    mListener.onItemClick(v, position);
                }
            }
        });
        ZongheSearchBean.RowsBean rowsBean = list.get(position);
        holder.xm_name_rank_num.setText(position + 1 + "：");
        holder.xm_name_xiangmuqx.setText(" "+rowsBean.getY1());
        // Every 区 character is removed from the district, e.g. "X区" becomes "X".
        holder.xm_name_xiangmudetails.setText(""+rowsBean.getQx().replace("区",""));
        // Both counts are truncated and always shown, so 5.0 and 0.0 give "5/0".
        holder.xm_name_xiangmu_gx.setText(new Double(rowsBean.getGyts()).intValue() + "/" + new Double(rowsBean.getCjts()).intValue());
        // Truncation means 9999.9 shows as "9999", and a zero price shows as "0" rather than "--".
        String price = ""+new Double(list.get(position).getCjjj()).intValue();
        if ("暂无".equals(price)) {
            holder.xm_name_xiangmuprice.setTextColor(Color.parseColor("#ff0000"));
        } else if (StringUtils.contains(price, "历史")) {
            holder.xm_name_xiangmuprice.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.xm_name_xiangmuprice.setTextColor(Color.parseColor("#194069"));
        }
        // The number and the unit go to the PermitTextView as separate arguments.
        holder.xm_name_xiangmuprice.setText(price,"元/m²");
    }


    //获取数量
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    //viewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView xm_name_rank_num, xm_name_xiangmudetails, xm_name_xiangmu_gx, xm_name_xiangmuqx;
        /**
         * Typed as PermitTextView so the two-argument setText used for the price is available.
         */
        PermitTextView xm_name_xiangmuprice;
        public ViewHolder(View itemView) {
            super(itemView);
            xm_name_xiangmu_gx = (TextView) itemView.findViewById(R.id.xm_name_xiangmu_gx);
            xm_name_rank_num = (TextView) itemView.findViewById(R.id.xm_name_rank_num);
            xm_name_xiangmudetails = (TextView) itemView.findViewById(R.id.xm_name_xiangmudetails);
            xm_name_xiangmuprice = (PermitTextView) itemView.findViewById(R.id.xm_name_xiangmuprice);
            xm_name_xiangmuqx = (TextView) itemView.findViewById(R.id.xm_name_xiangmuqx);

        }
    }


}
