/*
 * Shows a ranked list of XiangmuBean.RowsBean projects in item_allxiangmuname rows. Each row is
 * numbered from one and shows a name, a district, two counts joined by a slash and a price text.
 * setList replaces the backing list and rebinds all rows. getItem lets callers read the row behind
 * a clicked position, which onBindViewHolder reports to the listener set through
 * setOnItemclickListener. The colour of the price text is chosen from its content, so missing,
 * historical and current prices look different.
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
import com.example.myself.jingangshi.model.XiangmuBean;
import com.example.myself.jingangshi.utils.OnItemClickListener;

import java.text.DecimalFormat;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class QyXMDetailsAdapter extends RecyclerView.Adapter<QyXMDetailsAdapter.ViewHolder> {
    private OnItemClickListener mListener = null;
    private Context context;
    private List<XiangmuBean.RowsBean> list;
    private DecimalFormat df;
    
    public QyXMDetailsAdapter() {
        this.df = new DecimalFormat("#,##0");
    }
    
    public void setList(List<XiangmuBean.RowsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    
    public void setOnItemclickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    
    /**
     * Returns null for a null or empty list; otherwise the position must be in range, because
     * list.get does the lookup directly.
     */
    public XiangmuBean.RowsBean getItem(int pos) {
        return this.list != null && this.list.size() > 0 ? this.list.get(pos) : null;
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allxiangmuname, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click handler is set again on every bind and replaces the one left from the row this
        // view showed before, so the reported position matches the current data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(view, position);
                }
            }
        });
        
        XiangmuBean.RowsBean data = list.get(position);
        // The rank is one-based: position 0 shows "1：" and position 4 shows "5：".
        holder.xm_name_rank_num.setText((position + 1) + "：");
        holder.xm_name_xiangmuqx.setText(" "+data.getTgm());
        holder.xm_name_xiangmudetails.setText(data.getQx());
        holder.xm_name_xiangmu_gx.setText(data.getGyts() + "/" + data.getCjts());
        String price = data.getPriceText();
    
        holder.xm_name_xiangmuprice.setText(price);
        // Every branch sets a colour, so a recycled view never keeps the previous row's colour.
        // "暂无" gives red, any text containing "历史" gives grey, and everything else gives dark
        // blue. StringUtils.contains returns false for a null price, so a null price ends up dark
        // blue.
        if ("暂无".equals(price)) {
            holder.xm_name_xiangmuprice.setTextColor(Color.parseColor("#ff0000"));
        } else if (StringUtils.contains(price,"历史")){
            holder.xm_name_xiangmuprice.setTextColor(Color.parseColor("#999999"));
        }else{
            holder.xm_name_xiangmuprice.setTextColor(Color.parseColor("#194069"));
        }
    }
    
    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding never runs before setList.
        return this.list == null ? 0 : this.list.size();
    }
    
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView xm_name_xiangmu_gx;
        TextView xm_name_rank_num;
        TextView xm_name_xiangmudetails;
        TextView xm_name_xiangmuprice;
        TextView xm_name_xiangmuqx;
        
        ViewHolder(View view) {
            super(view);
            this.xm_name_xiangmu_gx = view.findViewById(R.id.xm_name_xiangmu_gx);
            this.xm_name_rank_num = view.findViewById(R.id.xm_name_rank_num);
            this.xm_name_xiangmudetails = view.findViewById(R.id.xm_name_xiangmudetails);
            this.xm_name_xiangmuprice = view.findViewById(R.id.xm_name_xiangmuprice);
            this.xm_name_xiangmuqx = view.findViewById(R.id.xm_name_xiangmuqx);
        }
    }
}
