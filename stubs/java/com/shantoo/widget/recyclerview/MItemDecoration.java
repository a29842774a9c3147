// Stand-in for the shantoo widget library (not served by any registry): a plain list divider
// (the theme's android:listDivider) for a vertical or horizontal RecyclerView.
package com.shantoo.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

public class MItemDecoration extends DividerItemDecoration {
    public MItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
