/*
 * Binds LopanDetailsAll's views in ButterKnife style. The constructor looks up nine required
 * TextViews and stores them on the target as the mTextViews array, in a fixed id order. unbind
 * clears that array and then lets the base class release its own bindings.
 */
package com.example.myself.jingangshi.ditu;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.base.BaseBindingActivity_ViewBinding;

public class LopanDetailsAll_ViewBinding extends BaseBindingActivity_ViewBinding {
    private LopanDetailsAll target;

    @UiThread
    public LopanDetailsAll_ViewBinding(LopanDetailsAll target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LopanDetailsAll_ViewBinding(LopanDetailsAll target, View source) {
        super(target, source.getContext());

        this.target = target;

        // Array order follows the ids listed, so index 0 is x_tuiguang_all and index 8 is
        // x_gongsi_all. A missing view makes findRequiredViewAsType throw.
        target.mTextViews = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.x_tuiguang_all, "field 'mTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.x_xiangmu_all, "field 'mTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.x_suoshuqy_all, "field 'mTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.x_bankuai_all, "field 'mTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.x_place_all, "field 'mTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.x_phone_all, "field 'mTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.x_firstkaipan_all, "field 'mTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.x_newkaipan_all, "field 'mTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.x_gongsi_all, "field 'mTextViews'", TextView.class));
    }

    @Override
    public void unbind() {
        LopanDetailsAll target = this.target;
        // A second unbind throws, because the target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field is cleared before super.unbind releases the base class's bindings.
        target.mTextViews = null;

        super.unbind();
    }
}
