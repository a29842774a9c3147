/*
 * Abstract fragment that inflates createView() without attaching it, binds ButterKnife views to
 * that root, and once the view exists calls initViews() and then loadData(), which does nothing by
 * default. The binding is released in onDestroyView, so each recreated view gets a fresh bind and
 * both calls run again. It also offers loading-dialog helpers and a startActivity overload that
 * checks the login flag.
 */
package com.example.myself.jingangshi.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.myself.jingangshi.LoginActivity;
import com.example.myself.jingangshi.ProjectApp;
import com.shantoo.widget.dialog.loaddialog.LoadDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载 createView() 布局并绑定控件，然后依次调用 initViews() 和 loadData()
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(createView(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData();
    }

    /**
     * @return 布局id
     */
    public abstract int createView();

    /**
     * 初始化控件，每次创建视图时调用一次
     */
    public abstract void initViews();

    /**
     * 加载数据，在 initViews() 之后调用
     */
    public void loadData() {
    }

    protected void showLP() {
        LoadDialog.show(getContext());
    }

    protected void dismissLP() {
        LoadDialog.dismiss(getContext());
    }

    /**
     * 打开页面
     *
     * @param cls       目标页面
     * @param needLogin 需要登录：未登录时打开登录页
     */
    public void startActivity(Class<?> cls, boolean needLogin) {
        // When login is required but the user is not logged in, the login screen opens instead of
        // cls, and cls is not kept for later.
        if (needLogin && !ProjectApp.getInstance().isLogin()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            startActivity(new Intent(getContext(), cls));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
