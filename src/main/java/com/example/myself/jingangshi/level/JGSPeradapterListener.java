/*
 * List item click listener that passes parent, view, position and id to onJGSCheckedChangedAdapter
 * when PermissionCenter grants key, and otherwise shows the no-permission prompt.
 */
package com.example.myself.jingangshi.level;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * 带权限判断的列表条目点击监听
 */
public abstract class JGSPeradapterListener implements AdapterView.OnItemClickListener {
    private String key;
    private Context context;

    public JGSPeradapterListener(String key, Context context) {
        this.key = key;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Checked on each tap, so the same listener follows a change of login.
        if (PermissionCenter.getInstance().hasPer(key)) {
            onJGSCheckedChangedAdapter(parent, view, position, id);
        } else {
            PermissionCenter.showNoPer(context);
        }
    }

    public abstract void onJGSCheckedChangedAdapter(AdapterView<?> parent, View view, int position, long id);
}
