/*
 * Dialog with an optional message line; the layout is set in the constructor, so tvMessage exists
 * before setMessage runs.
 */
package com.example.myself.jingangshi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.myself.jingangshi.R;

/**
 * 加载对话框
 */
public class LoadingDialog extends Dialog {
    private TextView tvMessage;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        tvMessage = findViewById(R.id.tv_loading_message);
    }

    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
        // Null or empty text hides the message view rather than leaving a blank gap.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
