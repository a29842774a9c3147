/*
 * Binds MainActivity's view pager and tab bar, plus parallel arrays of tab containers, icons and
 * labels, from the decor view or from a given root. It also resolves the selected and unselected
 * tab colours. The arrays are positional: index i of the layout, image and text arrays refers to
 * the same tab for the first five entries. The text array has a sixth entry for the cart badge.
 * unbind clears the view references once and throws if it is called again.
 */
package com.example.myself.jingangshi;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.myself.jingangshi.utils.ViewPagerSlide;

/**
 * Hand-written in the form butterknife-compiler would generate (no annotation processor).
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted string names the field in that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPagerSlide.class);
    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", LinearLayout.class);
    target.mRelativeLayout = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.main_home, "field 'mRelativeLayout'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.main_zb, "field 'mRelativeLayout'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.main_shop_cart, "field 'mRelativeLayout'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.main_ucenter, "field 'mRelativeLayout'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.main_ucenter2, "field 'mRelativeLayout'", RelativeLayout.class));
    target.mImageViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tab_img_home, "field 'mImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_img_zb, "field 'mImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_img_shop_cart, "field 'mImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_img_ucenter, "field 'mImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_img_ucenter2, "field 'mImageViews'", ImageView.class));
    // This array has six elements, so code that walks it in step with the five-element arrays must
    // treat index 5, the badge, on its own.
    target.mTextViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tab_text_home, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_text_zb, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_text_shop_cart, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_text_ucenter, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_text_ucenter2, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_point, "field 'mTextViews'", TextView.class));

    Context context = source.getContext();
    // Both colours are resolved from resources once, at bind time, and they are not cleared by
    // unbind.
    target.colorSelect = ContextCompat.getColor(context, R.color.zhu_color);
    target.colorUnSelect = ContextCompat.getColor(context, R.color.color77);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call hits the exception above
    // instead of running again.
    this.target = null;

    target.mViewPager = null;
    target.mainTab = null;
    target.mRelativeLayout = null;
    target.mImageViews = null;
    target.mTextViews = null;
  }
}
