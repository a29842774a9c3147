package com.example.myself.jingangshi.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * Hand-written in the form butterknife-compiler would generate (no annotation processor). The base
 * class binds no views; subclass bindings call the (target, Context) constructor.
 */
public class BaseBindingActivity_ViewBinding implements Unbinder {
    private BaseBindingActivity target;

    @UiThread
    public BaseBindingActivity_ViewBinding(BaseBindingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseBindingActivity_ViewBinding(BaseBindingActivity target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public BaseBindingActivity_ViewBinding(BaseBindingActivity target, Context context) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
