/*
 * Lists TabBean names in dialog_item_tab rows and highlights one chosen row. setCheckItem stores
 * the chosen position and an isBuxian flag, then rebinds every row. On each bind, fillValue uses
 * those two fields to decide whether the name is drawn white and selected or black and unselected.
 * Row clicks report their bound position to the listener set through setOnItemclickListener, and
 * the caller is left to call setCheckItem.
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
import com.example.myself.jingangshi.model.TabBean;
import com.example.myself.jingangshi.utils.OnItemClickListener;

import java.util.List;

public class TabRecyclerViewAdapter extends RecyclerView.Adapter<TabRecyclerViewAdapter.ViewHolder> {
    private Context mContext;
    private OnItemClickListener mListener = null;
    /**
     * -1 means no row is chosen; any other value is a list position.
     */
    private int checkItemPosition = -1;
    private boolean isBuxian = true;
    private List<TabBean> list;
    
    /**
     * list must not be null, because getItemCount calls size on it directly.
     */
    public TabRecyclerViewAdapter(Context mContext, List<TabBean> list) {
        this.mContext = mContext;
        this.list = list;
    }
    
    /**
     * Calls notifyDataSetChanged so every visible row is rebound against the new position and
     * flag.
     */
    public void setCheckItem(int position, boolean isBuxian) {
        this.checkItemPosition = position;
        this.isBuxian = isBuxian;
        notifyDataSetChanged();
    }
    
    public void setList(List<TabBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    
    public void setOnItemclickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_item_tab, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText("" + list.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(view, position);
                }
            }
        });
        fillValue(position, holder, isBuxian);
    }
    
    /**
     * With isBuxian true, a chosen position turns only that row white and selected, and -1 turns
     * every row black and unselected. With isBuxian false, only the chosen row is set back to
     * black and unselected. Rows these cases do not match keep the colour and selection state
     * their view already had.
     */
    private void fillValue(int position, ViewHolder holder, boolean isBuxian) {
        //设置选中
        if (isBuxian) {
            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    Log.e("ceshi", position + "");
                    holder.name.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.name.setSelected(true);
                }
            } else {
                holder.name.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.name.setSelected(false);
            }
        } else {
            Log.e("ceshi", "eee:" + position + "//" + checkItemPosition);
            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    holder.name.setTextColor(mContext.getResources().getColor(R.color.black));
                    holder.name.setSelected(false);
                }
            } 
            
        }
    }
    
    @Override
    public int getItemCount() {
        return list.size();
    }
    
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        
        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txt_name);
        }
    }
}
