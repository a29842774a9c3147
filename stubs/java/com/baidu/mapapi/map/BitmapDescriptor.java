// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker icon, kept as the app's view or a drawable resource id.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {
    /** The view given to fromView; it becomes the marker's live child view of the MapView. */
    final View view;
    /** The resource given to fromResource (0 when made from a view). */
    final int resourceId;

    BitmapDescriptor(View view, int resourceId) {
        this.view = view;
        this.resourceId = resourceId;
    }
}
