/*
 * Shows a popup list that mixes header rows and plain rows, with each KaiPanBean's viewType
 * choosing the row kind. getItemViewType returns that field, and onCreateViewHolder inflates the
 * header layout for type 1 and the drop-down item layout for any other value. HeaderViewHolder
 * then looks up only the TextView that layout holds. Binding writes kaipanData into that view and
 * wires a click that reports the row position to the listener.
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
import com.example.myself.jingangshi.model.KaiPanBean;
import com.example.myself.jingangshi.utils.OnItemClickListener;

import java.util.List;

public class GridCodePopWindowAdapter extends RecyclerView.Adapter<GridCodePopWindowAdapter.HeaderViewHolder> {

    private Context context;
    private List<KaiPanBean> countryGridCode;
    private OnItemClickListener mListener = null;
    private int checkItemPosition = -1;

    public GridCodePopWindowAdapter(List<KaiPanBean> data, Context context) {
        this.countryGridCode = data;
        this.context = context;
        notifyDataSetChanged();
    }


    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public void setList(List<KaiPanBean> data) {
        this.countryGridCode = data;
        notifyDataSetChanged();
    }

    public void setOnItemclickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns the bean's own viewType, so the list should hold only 0 or 1. Other values get the
     * item layout but are never bound, since onBindViewHolder handles only 0 and 1.
     */
    @Override
    public int getItemViewType(int position) {
        Log.e("布局类型", "position--" + position + "-type-" + countryGridCode.get(position).viewType);
        return countryGridCode.get(position).viewType;
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 1 gets the header layout; 0 and any other value get the item layout.
        if (viewType == 1) {
            LayoutInflater layoutInflaterHead = LayoutInflater.from(parent.getContext());
            view = layoutInflaterHead.inflate(R.layout.header_rv_linear, parent, false);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            view = layoutInflater.inflate(R.layout.item_default_drop_down_show, parent, false);
        }

        return new HeaderViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final HeaderViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            holder.mTextHead.setText(countryGridCode.get(position).kaipanData);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, position);
                    }
                }
            });
        } else if (getItemViewType(position) == 0) {
            holder.mText.setText(countryGridCode.get(position).kaipanData);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, position);
                    }
                }
            });
        }

    }


    /**
     * The list passed in must not be null, because size is called on it directly.
     */
    @Override
    public int getItemCount() {
        return countryGridCode.size();
    }

    /**
     * Holder for header items (type 1) and normal items (type 0).
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView mTextHead;
        TextView mText;

        /**
         * The type decides which id is looked up. For a value other than 0 or 1, both fields stay
         * null.
         */
        public HeaderViewHolder(View itemView, int type) {
            super(itemView);
            if (type == 1) {
                mTextHead = (TextView) itemView.findViewById(R.id.texthead);
            } else if (type == 0) {
                mText = (TextView) itemView.findViewById(R.id.text);
            }

        }
    }


}
