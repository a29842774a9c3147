// Stand-in for the shantoo widget library (not served by any registry): a title bar; the screen's
// title is centred in it.
package com.shantoo.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class WidgetBar extends FrameLayout {
    private final TextView title;

    public WidgetBar(Context context) {
        this(context, null);
    }

    public WidgetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public WidgetBar setWidgetBarTitle(String text) {
        title.setText(text);
        return this;
    }
}
