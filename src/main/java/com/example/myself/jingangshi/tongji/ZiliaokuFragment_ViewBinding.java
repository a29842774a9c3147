/*
 * Wires six views of a ZiliaokuFragment layout into the fragment's fields, then clears them again.
 * The constructor looks up each view in the given root by id and casts it to its field's type, and
 * Butter Knife throws if a view is absent or has another type. unbind must then run once. After
 * that the target reference is dropped, so a second call fails at once.
 */
package com.example.myself.jingangshi.tongji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.myself.jingangshi.R;

public class ZiliaokuFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ZiliaokuFragment target;

  @UiThread
  public ZiliaokuFragment_ViewBinding(ZiliaokuFragment target, View source) {
    this.target = target;

    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ph_wenjianlx = Utils.findRequiredViewAsType(source, R.id.ph_wenjianlx, "field 'ph_wenjianlx'", LinearLayout.class);
    target.ph_baogaolx = Utils.findRequiredViewAsType(source, R.id.ph_baogaolx, "field 'ph_baogaolx'", LinearLayout.class);
    target.ph_time = Utils.findRequiredViewAsType(source, R.id.ph_time, "field 'ph_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiliaokuFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment drop its views once its view hierarchy is gone.
    target.fanhui = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ph_wenjianlx = null;
    target.ph_baogaolx = null;
    target.ph_time = null;
  }
}
