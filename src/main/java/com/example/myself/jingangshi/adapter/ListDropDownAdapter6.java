/*
 * BaseAdapter over a list of strings that inflates item_default_drop_down_show rows, reusing
 * convertView when one is given. It colours the text of the row at the checked position
 * differently from the other rows. setCheckItem stores the position and calls notifyDataSetChanged
 * so the list redraws with the new colour. The initial value -1 matches no row.
 */
package com.example.myself.jingangshi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.myself.jingangshi.R;

import java.util.List;

/**
 * 开发商下拉列表（ProListFragment 的开发商弹窗），一行一个名称，选中的一行以蓝色显示。
 */
public class ListDropDownAdapter6 extends BaseAdapter {

    private Context context;
    private List<String> list;
    private int checkItemPosition = -1;

    public ListDropDownAdapter6(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    //记录选中的位置并刷新
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows. getItem and getView still index the list directly, so
        // they are only reached when getCount is positive.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down_show, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(list.get(position));
        if (position == checkItemPosition) {
            text.setTextColor(Color.parseColor("#40C4FF"));
        } else {
            text.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }
}
