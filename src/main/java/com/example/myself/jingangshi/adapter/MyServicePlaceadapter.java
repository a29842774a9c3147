/*
 * Binds a list of XiangmuBean.RowsBean project rows into item_xiangmu views for a RecyclerView,
 * one row per list entry. The list stays null and the view stays empty until setData supplies it,
 * and each call to setData replaces the list and rebinds every visible row. onBindViewHolder turns
 * each row's fields into display text: getZwkp becomes a yyyy-MM-dd date and getQy becomes a
 * developer label. It also attaches a click handler that passes the bound position to the listener
 * registered through setOnItemclickListener.
 */
package com.example.myself.jingangshi.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.model.XiangmuBean;
import com.example.myself.jingangshi.utils.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyServicePlaceadapter extends RecyclerView.Adapter<MyServicePlaceadapter.MyViewHolder> {
    
    private OnItemClickListener mListener = null;
    private List<XiangmuBean.RowsBean> mData;
    
    public void setData(List<XiangmuBean.RowsBean>  data) {
        mData = data;
        notifyDataSetChanged();
    }
    
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiangmu, parent, false);
        return new MyViewHolder(view);
    }
    
    
    public void setOnItemclickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // When Tgm and Xmm hold the same text it is shown once; otherwise Xmm follows in
        // parentheses, so Tgm "A" and Xmm "B" give "A(B)".
        if (mData.get(position).getTgm().equals(mData.get(position).getXmm())) {
            holder.xu_name.setText(mData.get(position).getTgm());
        } else {
            holder.xu_name.setText(mData.get(position).getTgm() + "(" + mData.get(position).getXmm() + ")");
        }
        
        holder.xu_price.setText(mData.get(position).getSbjj() + "元/m²");
        holder.xu_zhuzhai.setText(mData.get(position).getWy() + "/");
        holder.xu_quyu.setText(mData.get(position).getQx() + "");
        // getZwkp is read as epoch milliseconds and formatted in the device's default time zone.
        Date date = new Date(mData.get(position).getZwkp());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String zwkp = dateFormat.format(date);
        
        holder.xu_kaipan.setText("最晚开盘时间：" + zwkp);
        holder.xu_place.setText(mData.get(position).getWz() + "");
        Gson gson = new Gson();
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        //将json字符串转换成普通泛型字符串
        String qy = mData.get(position).getQy() + "";
        Log.e("数值", qy);
        List<String> strings = new ArrayList<>();
        strings.add(qy);
        // ArrayList.toString wraps the single element in brackets, so Gson parses "[" + qy + "]"
        // as a JSON string array, and commas inside qy split it into separate entries.
        List<String> qys = gson.fromJson(strings.toString(), listType);
        
        // One or two entries show the first one with "-独立开发"; none or more entries show the raw
        // Qy text.
        if (!qys.isEmpty() && qys.size() <= 2) {
            holder.xu_jituan.setText(qys.get(0) + "-独立开发");
        } else {
            holder.xu_jituan.setText(mData.get(position).getQy() + "");
        }
        
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, so clicks are ignored until one is set; the position
                // passed is the one captured when this row was last bound.
                if (mListener != null) {
                    mListener.onItemClick(view, position);
                }
            }
        });
        
        
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setData is called.
        return mData == null ? 0 : mData.size();
    }
    
    /**
     * Looks up the seven TextViews of item_xiangmu once per inflated view, so binding does not
     * repeat the lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        
        private TextView xu_name, xu_price, xu_zhuzhai, xu_quyu, xu_kaipan, xu_place, xu_jituan;
        
        public MyViewHolder(View view) {
            super(view);
            xu_name = view.findViewById(R.id.xu_name);
            xu_price = view.findViewById(R.id.xu_price);
            xu_zhuzhai = view.findViewById(R.id.xu_zhuzhai);
            xu_quyu = view.findViewById(R.id.xu_quyu);
            xu_kaipan = view.findViewById(R.id.xu_kaipan);
            xu_place = view.findViewById(R.id.xu_place);
            xu_jituan = view.findViewById(R.id.xu_jituan);
        }
    }
    
}
