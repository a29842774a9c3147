// Stand-in for the shantoo widget library (not served by any registry): a small loading dialog
// (spinner + message in the given colour). The static show/dismiss keep one dialog per context.
package com.shantoo.widget.dialog.loaddialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class LoadDialog extends Dialog {
    private static final Map<Context, LoadDialog> SHOWN = new HashMap<>();

    public LoadDialog(Context context, boolean cancelable, String msg, int colorRes) {
        super(context);
        setCancelable(cancelable);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            TextView text = new TextView(context);
            text.setText(msg);
            text.setTextColor(ContextCompat.getColor(context, colorRes));
            content.addView(text);
        }
        setContentView(content);
    }

    /** Shows the loading dialog of this context (once, however often it is called). */
    public static void show(Context context) {
        LoadDialog dialog = SHOWN.get(context);
        if (dialog == null) {
            dialog = new LoadDialog(context, false, "", android.R.color.black);
            SHOWN.put(context, dialog);
        }
        if (!dialog.isShowing()) dialog.show();
    }

    public static void dismiss(Context context) {
        LoadDialog dialog = SHOWN.remove(context);
        if (dialog != null) dialog.dismiss();
    }
}
