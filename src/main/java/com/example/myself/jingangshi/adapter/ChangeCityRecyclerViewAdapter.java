/*
 * Lists city tabs and colors each one by comparing its name with values held in AppCache. setList
 * swaps the data and redraws all rows. onBindViewHolder picks the background and sends taps, with
 * the row position, to the listener set through setOnItemclickListener. Holders are made
 * non-recyclable, so a background set for one city does not show up on another row.
 */
package com.example.myself.jingangshi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.model.QXBean;
import com.example.myself.jingangshi.model.TabBeanNew;
import com.example.myself.jingangshi.utils.OnItemClickListener;

import java.util.List;

public class ChangeCityRecyclerViewAdapter extends RecyclerView.Adapter<ChangeCityRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<TabBeanNew> tabBeans;
    private OnItemClickListener mListener = null;

    public ChangeCityRecyclerViewAdapter(List<TabBeanNew> data, Context context) {
        this.tabBeans = data;
        this.context = context;
        notifyDataSetChanged();
    }

    public void setOnItemclickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setList(List<TabBeanNew> data) {
        this.tabBeans = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        view = layoutInflater.inflate(R.layout.dialog_item_shentab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only matching rows get a background below. Because this holder stays out of the recycle
        // pool, it never carries another city's color into a row that matches nothing.
        holder.setIsRecyclable(false);
        holder.mTextView.setText(tabBeans.get(position).getName());
        // This is a substring match: if the current city name contains the tab name, the tab turns
        // green and the blue check is skipped.
        if (AppCache.getCurrentCityName().contains(tabBeans.get(position).getName())) {
            holder.mTextView.setBackground(context.getResources().getDrawable(R.drawable.credit_green));
        } else {
            // Otherwise the tab turns blue if any entry in any of the can-login lists has a name
            // containing the tab name. With no hit, the layout's default background stays.
            List<QXBean>[] canLoginCityLists = AppCache.getcanLoginResultCityName();
            for (int i = 0; i < canLoginCityLists.length; i++) {
                for (QXBean qxBean : canLoginCityLists[i]) {
                    if (qxBean.getName().contains(tabBeans.get(position).getName())) {
                        holder.mTextView.setBackground(context.getResources().getDrawable(R.drawable.credit_blue));
                    }
                }
            }
        }
        // The listener is read at click time, so a listener set after binding still gets taps. The
        // position is the value captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return tabBeans == null ? 0 : tabBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView;

        ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.txt_name);
        }
    }

}
