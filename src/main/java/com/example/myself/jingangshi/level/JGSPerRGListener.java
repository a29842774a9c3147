/*
 * RadioGroup listener that gates every selection change on PermissionCenter.hasPer(key), passing
 * group and checkedId to onJGSCheckedChanged or showing the no-permission prompt.
 */
package com.example.myself.jingangshi.level;

import android.content.Context;
import android.support.annotation.IdRes;
import android.widget.RadioGroup;

/**
 * 带权限判断的 RadioGroup 选择监听
 */
public abstract class JGSPerRGListener implements RadioGroup.OnCheckedChangeListener {
    private String key;
    private Context context;

    public JGSPerRGListener(String key, Context context) {
        this.key = key;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (PermissionCenter.getInstance().hasPer(key)) {
            onJGSCheckedChanged(group, checkedId);
        } else {
            // Only the prompt is shown; the group keeps whichever button the user checked.
            PermissionCenter.showNoPer(context);
        }
    }

    public abstract void onJGSCheckedChanged(RadioGroup group, @IdRes int checkedId);
}
