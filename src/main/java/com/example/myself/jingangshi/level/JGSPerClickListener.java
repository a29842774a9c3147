/*
 * Click listener that checks PermissionCenter.hasPer(key) on each click, running
 * onJGSCheckedChanged when allowed and otherwise showing the no-permission prompt in context.
 */
package com.example.myself.jingangshi.level;

import android.content.Context;
import android.view.View;

/**
 * 带权限判断的点击监听：有权限时执行 onJGSCheckedChanged，否则提示没有权限
 */
public abstract class JGSPerClickListener implements View.OnClickListener {
    private String key;
    private Context context;

    public JGSPerClickListener(String key, Context context) {
        this.key = key;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Checked per click rather than at construction, so a change of login applies without a
        // new listener.
        if (PermissionCenter.getInstance().hasPer(key)) {
            onJGSCheckedChanged(v);
        } else {
            PermissionCenter.showNoPer(context);
        }
    }

    public abstract void onJGSCheckedChanged(View v);
}
