/*
 * Binds project search rows (ZongheSearchBean.RowsBean) into item_allxiangmuname rows showing
 * rank, name, district, a two-count ratio and a unit price. The price is shown only when
 * PermissionCenter grants ZHEZHAO_DT; otherwise PermissionCenter.ZHE_ZHAO takes its place. setList
 * replaces the data and rebinds everything, and row clicks go to the listener from
 * setOnItemclickListener with the bound position.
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
import com.example.myself.jingangshi.level.PermissionCenter;
import com.example.myself.jingangshi.model.ZongheSearchBean;
import com.example.myself.jingangshi.utils.OnItemClickListener;

import java.text.DecimalFormat;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class XiangmuAllDetailsAdapter extends RecyclerView.Adapter<XiangmuAllDetailsAdapter.ViewHolder> {
    //点击监听
    private OnItemClickListener mListener = null;

    private List<ZongheSearchBean.RowsBean> list;
    private Context context;
    private DecimalFormat df = new DecimalFormat("#,##0");

    /**
     * The given list is kept by reference; null yields an empty adapter through getItemCount.
     */
    public void setList(List<ZongheSearchBean.RowsBean> rowsBeans) {
        this.list = rowsBeans;
        notifyDataSetChanged();//更新
    }

    //设置布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allxiangmuname, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }



    public void setOnItemclickListener(OnItemClickListener onItemclickListener) {
        this.mListener = onItemclickListener;
    }

    /**
     * Returns null for a null or empty list; any other position must be in range for List.get.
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
        // The integer sum is computed first, so position 2 shows "3：".
        holder.xm_name_rank_num.setText(position + 1 + "：");
        holder.xm_name_xiangmuqx.setText(" "+rowsBean.getY1());
        holder.xm_name_xiangmudetails.setText(rowsBean.getQx());

        // Counts are doubles truncated to int: 12.0 and 3.0 give "12/3", 0 and 4 give "0/4", and 7
        // and 0 give "7/0".
        if (rowsBean.getGyts()>0&&rowsBean.getCjts()>0){
            holder.xm_name_xiangmu_gx.setText(new Double(rowsBean.getGyts()).intValue() + "/" + new Double(rowsBean.getCjts()).intValue());
        }else if (rowsBean.getCjts()>0){
            holder.xm_name_xiangmu_gx.setText( "0" + "/" + new Double(rowsBean.getCjts()).intValue());
        }else {
            holder.xm_name_xiangmu_gx.setText(new Double(rowsBean.getGyts()).intValue() + "/" + "0" );
        }

        PermissionCenter center =  PermissionCenter.getInstance();
        if (center.hasPer(PermissionCenter.ZHEZHAO_DT)){
            // The price is truncated to an int before it becomes text, e.g. 15890.7 becomes
            // "15890".
            String price = ""+new Double(list.get(position).getCjjj()).intValue();
            if ("暂无".equals(price)) {
                holder.xm_name_xiangmuprice.setTextColor(Color.parseColor("#ff0000"));
            } else if (StringUtils.contains(price, "历史")) {
                holder.xm_name_xiangmuprice.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.xm_name_xiangmuprice.setTextColor(Color.parseColor("#194069"));
            }

            // Any price below 1 truncates to "0" and is shown as "--元/m²" instead of a zero price.
            if (price.equals("0")){
                holder.xm_name_xiangmuprice.setText("--" + "元/" + "m²");
            }else {
                holder.xm_name_xiangmuprice.setText(price + "元/" + "m²");
            }

        }else {
            // Without the permission, the whole price, unit included, is replaced by
            // PermissionCenter.ZHE_ZHAO.
            holder.xm_name_xiangmuprice.setText(PermissionCenter.ZHE_ZHAO);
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
         * Found once per inflated view, so each bind reuses these references.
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
