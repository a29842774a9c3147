/*
 * Binds a list of rows into a RecyclerView, one inflated item per row, showing a date, a head
 * count, a ratio of two counts, a type and a price per square metre. Rows arrive through setList,
 * which replaces the whole list and redraws every item; until then the list is null and the count
 * is zero. Each bound item passes its clicks, with its position, to whatever listener
 * setOnItemclickListener last stored.
 */
package com.example.myself.jingangshi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.level.PermissionCenter;
import com.example.myself.jingangshi.level.PermitTextView;
import com.example.myself.jingangshi.model.CaipanBean;
import com.example.myself.jingangshi.utils.OnItemClickListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XiangmucaipanAdapter extends RecyclerView.Adapter<XiangmucaipanAdapter.ViewHolder> {
    private DecimalFormat df = new DecimalFormat("#,##0");
    private OnItemClickListener mListener = null;
    private Context context;
    private List<CaipanBean.RowsBean> list;

    /**
     * Keeps the caller's list object itself, so later edits to that list reach the screen only
     * after another notify call.
     */
    public void setList(List<CaipanBean.RowsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView xmcp_name_xiangmu_gx,xmcp_name_rank_num,xmcp_name_xiangmudetails;
        PermitTextView xmcp_name_xiangmuprice;
        TextView  xmcp_name_xiangmuqx,xmcp_name_xiangmuqxren;
        LinearLayout xiangmu_cpjj;

        ViewHolder(View view) {
            super(view);
            xmcp_name_xiangmu_gx=(TextView)view.findViewById(R.id.xmcp_name_xiangmu_gx);
            xmcp_name_rank_num=(TextView)view.findViewById(R.id.xmcp_name_rank_num);
            xmcp_name_xiangmudetails=(TextView)view.findViewById(R.id.xmcp_name_xiangmudetails);
            xmcp_name_xiangmuprice=(PermitTextView)view.findViewById(R.id.xmcp_name_xiangmuprice);
            xmcp_name_xiangmuqx=(TextView)view.findViewById(R.id.xmcp_name_xiangmuqx);
            xmcp_name_xiangmuqxren=(TextView)view.findViewById(R.id.xmcp_name_xiangmuqxren);
            xiangmu_cpjj=(LinearLayout)view.findViewById(R.id.xiangmu_cpjj);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_xiangmucp, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemclickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Returns null for a null or empty list; any other position goes straight to list.get, so an
     * out-of-range index is not caught here.
     */
    public CaipanBean.RowsBean getItem(int position) {
        if (list != null && list.size() > 0) {
            return list.get(position);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The listener is read when the click happens, so one set after binding still fires; the
        // position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });

        // Date reads the value as milliseconds since the epoch, and the pattern below keeps only
        // the day in the device's default time zone, e.g. 0 becomes 1970-01-01 in UTC.
        Date date = new Date(list.get(position).getCpsj());
        /**
         * 日期类      时间戳生成java中Date类型的日期
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String cpsj = sdf.format(date);


        CaipanBean.RowsBean item = list.get(position);
        holder.xmcp_name_xiangmuqxren.setText("人数："+item.getXcrs());
        holder.xmcp_name_xiangmuqx.setText(" "+item.getTgm()+"("+cpsj+")");
        holder.xmcp_name_xiangmudetails.setText(item.getCplx()+"");
        holder.xmcp_name_xiangmu_gx.setText(item.getTcts()+"/"+item.getCjts());
        // Only a strictly positive price is shown as a number, truncated by intValue (8765.9 shows
        // 8765) with the unit passed separately; zero or negative shows a dash before the unit.
        if(item.getCjjj()>0){
            Double price=new Double(item.getCjjj());
            holder.xmcp_name_xiangmuprice.setText(price.intValue(),"元/m²");
        }else{
            holder.xmcp_name_xiangmuprice.setText("--"+"元/m²");
        }
        PermissionCenter.getInstance();


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
