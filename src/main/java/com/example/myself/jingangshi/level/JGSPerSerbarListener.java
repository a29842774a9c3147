/*
 * SeekBar listener split by phase. Progress updates are forwarded only when permitted and
 * otherwise dropped without a prompt, while the prompt appears once on release. A single drag
 * therefore never opens more than one dialog. onStartTrackingTouch does nothing.
 */
package com.example.myself.jingangshi.level;

import android.content.Context;
import android.widget.SeekBar;

/**
 * 带权限判断的 SeekBar 监听：拖动中有权限时转发进度，松手时判断权限
 */
public abstract class JGSPerSerbarListener implements SeekBar.OnSeekBarChangeListener {
    private String key;
    private Context context;

    public JGSPerSerbarListener(String key, Context context) {
        this.key = key;
        this.context = context;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // No prompt here because progress events fire many times during one drag.
        if (PermissionCenter.getInstance().hasPer(key)) {
            onJGSCheckedChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PermissionCenter.getInstance().hasPer(key)) {
            // Permission is checked again on release, so the stop callback also runs only for
            // permitted users.
            onJGSCheckedonStop(seekBar);
        } else {
            PermissionCenter.showNoPer(context);
        }
    }

    public abstract void onJGSCheckedChanged(SeekBar seekBar, int progress, boolean fromUser);

    public abstract void onJGSCheckedonStop(SeekBar seekBar);
}
