/*
 * A ProgressDialog subclass that adds nothing beyond passing the context to the framework
 * constructor.
 */
package com.example.myself.jingangshi.autoupdate;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载进度框
 */
public class UpdateProgressDialog extends ProgressDialog {

    public UpdateProgressDialog(Context context) {
        super(context);
    }
}
