/*
 * Abstract activity that builds its content view in code: a vertical LinearLayout holding a
 * WidgetBar title bar above the subclass layout from createView(). After setContentView it binds
 * ButterKnife views, so createToolBar() and init() can use bound fields. Each instance is added to
 * the shared AppManager on create and removed, along with its bindings, on destroy.
 */
package com.example.myself.jingangshi.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shantoo.common.utils.AppManager;
import com.shantoo.widget.dialog.loaddialog.LoadDialog;
import com.shantoo.widget.toolbar.WidgetBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带标题栏的 Activity 基类：标题栏 + createView() 布局，绑定控件后依次调用 createToolBar() 和 init()
 */
public abstract class BaseBindingActivity extends AppCompatActivity {
    /*标题栏*/
    protected WidgetBar mWidgetBar;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mWidgetBar = new WidgetBar(this);
        root.addView(mWidgetBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 gives the subclass layout all the vertical space the title
        // bar leaves.
        root.addView(LayoutInflater.from(this).inflate(createView(), root, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Binding has to follow setContentView, because ButterKnife looks up the annotated views
        // in the window that now holds the layout.
        mUnbinder = ButterKnife.bind(this);
        createToolBar();
        init();
    }

    /**
     * @return 设置好标题的标题栏
     */
    public abstract WidgetBar createToolBar();

    /**
     * @return 布局id
     */
    public abstract int createView();

    /**
     * 初始化，控件已绑定
     */
    public abstract void init();

    protected void showLP() {
        LoadDialog.show(this);
    }

    protected void dismissLP() {
        LoadDialog.dismiss(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
