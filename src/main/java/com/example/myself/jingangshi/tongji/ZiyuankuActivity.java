/*
 * Hosts ZiliaokuFragment in the ziyuanku_content container of this screen's own layout.
 */
package com.example.myself.jingangshi.tongji;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.myself.jingangshi.R;

/**
 * 资源库（市场报告）页：只承载 ZiliaokuFragment，返回键由该 Fragment 自带的 fanhui 处理。
 */
public class ZiyuankuActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziyuanku);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ziyuanku_content, new ZiliaokuFragment())
                    .commit();
        }
    }
}
