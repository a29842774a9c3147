/*
 * Contract for a view that can show and hide a loading indicator.
 */
package com.example.myself.jingangshi.mainFragment;

/**
 * 加载框
 */
public interface MvpView {
    void showLoading();

    void showLoading(boolean isCancel);

    void hideLoading();
}
