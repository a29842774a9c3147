/*
 * Binds a list of rows into a RecyclerView, showing for each a day-only date, a label with an
 * optional bracketed suffix, a count, a text field and a price per square metre. setList swaps in
 * a new list and redraws everything, and a null list counts as zero items. Clicks on an item are
 * passed on with their position to the listener stored by setOnItemclickListener, looked up only
 * when the click happens.
 */
package com.example.myself.jingangshi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.level.PermissionCenter;
import com.example.myself.jingangshi.level.PermitTextView;
import com.example.myself.jingangshi.model.YuzhenBean;
import com.example.myself.jingangshi.utils.OnItemClickListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XiangmuyuzhenAdapter extends RecyclerView.Adapter<XiangmuyuzhenAdapter.ViewHolder> {
    private DecimalFormat df = new DecimalFormat("#,##0");
    private OnItemClickListener mListener = null;
    private Context context;
    private List<YuzhenBean.RowsBean> list;

    public void setList(List<YuzhenBean.RowsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView xmyz_name_xiangmu_gx,xmyz_name_rank_num,xmyz_time_xiangmuqx,xmyz_name_xiangmudetails;
        PermitTextView xmyz_name_xiangmuprice;
        TextView  xmyz_name_xiangmuqx;

        ViewHolder(View view) {
            super(view);
            xmyz_name_xiangmu_gx=(TextView)view.findViewById(R.id.xmyz_name_xiangmu_gx);
            xmyz_name_rank_num=(TextView)view.findViewById(R.id.xmyz_name_rank_num);
            xmyz_time_xiangmuqx=(TextView)view.findViewById(R.id.xmyz_time_xiangmuqx);
            xmyz_name_xiangmudetails=(TextView)view.findViewById(R.id.xmyz_name_xiangmudetails);
            xmyz_name_xiangmuprice=(PermitTextView)view.findViewById(R.id.xmyz_name_xiangmuprice);
            xmyz_name_xiangmuqx=(TextView)view.findViewById(R.id.xmyz_name_xiangmuqx);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_xiangmuyzname, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemclickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * A null or empty list yields null; otherwise the position is used unchecked.
     */
    public YuzhenBean.RowsBean getItem(int position) {
        if (list != null && list.size() > 0) {
            return list.get(position);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
        // The timestamp is taken as epoch milliseconds and cut down to yyyy-MM-dd in the default
        // time zone, so the time of day is never shown.
        Date date = new Date(list.get(position).getZwgysj());
        /**
         * 日期类      时间戳生成java中Date类型的日期
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String zwgysj = sdf.format(date);
        holder.xmyz_time_xiangmuqx.setText(zwgysj+"");

        YuzhenBean.RowsBean item = list.get(position);
        // s_wy is added in brackets only when present, e.g. y1 A with s_wy B gives A(B); with s_wy
        // null only y1 is shown.
        if(item.getS_wy()!=null){
            holder.xmyz_name_xiangmuqx.setText(item.getY1()+"("+item.getS_wy()+")");
        }else{
            holder.xmyz_name_xiangmuqx.setText(""+item.getY1());
        }
        // Appending an empty string turns the values into text, so a null object here prints as
        // the word null instead of failing.
        holder.xmyz_name_xiangmu_gx.setText(item.getGyts()+"");
        holder.xmyz_name_xiangmudetails.setText(item.getGyzm()+"");
        // A positive price is truncated to a whole number (5999.7 shows 5999) and shown with the
        // unit; zero or below shows a dash with the unit.
        if(item.getXxjj()>0){
            Double price=new Double(item.getXxjj());
            holder.xmyz_name_xiangmuprice.setText(price.intValue(),"元/m²");
        }else{
            holder.xmyz_name_xiangmuprice.setText("--"+"元/m²");
        }
        PermissionCenter permissionCenter = PermissionCenter.getInstance();
        permissionCenter.hasPer(PermissionCenter.ZHEZHAO_DT);


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
