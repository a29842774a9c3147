// Stand-in for the shantoo widget library (not served by any registry): short/long toasts shown on
// the main thread from any thread. init(Context) once from the Application.
package com.shantoo.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class RxToast {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showShort(CharSequence text) {
        show(appContext, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(appContext, appContext.getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence text) {
        show(context.getApplicationContext(), text, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final CharSequence text, final int duration) {
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
