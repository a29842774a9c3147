package com.example.myself.jingangshi.mainFragment;

/**
 * 返回键处理
 */
public interface FragmentBackHandler {
    /**
     * @return 已处理返回true
     */
    boolean onBackPressed();
}
