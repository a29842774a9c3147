/*
 * Statistics home page with four entry tiles. Each tile gets a JGSPerClickListener built with
 * PermissionCenter.FUNC_TJ_ZIYUAN, whose onJGSCheckedChanged opens a statistics screen. Two tiles
 * first post a sticky EventBus MessageEvent for the opened screen to read, and the other two only
 * start their activity.
 */
package com.example.myself.jingangshi.mainFragment;

import android.view.View;

import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.base.BaseFragment;
import com.example.myself.jingangshi.level.JGSPerClickListener;
import com.example.myself.jingangshi.level.PermissionCenter;
import com.example.myself.jingangshi.me.RiliWebActivity;
import com.example.myself.jingangshi.model.MessageEvent;
import com.example.myself.jingangshi.tongji.TongjixmActivity;
import com.example.myself.jingangshi.tongji.TongjizonglanActivity2;
import com.example.myself.jingangshi.tongji.ZiyuankuActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 统计页：板块更新、市场报告、月度报道、土拍日历四个入口（需要 FUNC_TJ_ZIYUAN 权限）
 */
public class StatMainfragment extends BaseFragment {

    @Override
    public int createView() {
        return R.layout.fragment_statmain;
    }

    @Override
    public void initViews() {
        // Relies on getView() being non-null by the time initViews runs.
        View view = getView();
        view.findViewById(R.id.stat_bkgx).setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_TJ_ZIYUAN, getContext()) {
            @Override
            public void onJGSCheckedChanged(View v) {
                // 粘性事件告诉统计总览按哪一级打开
                MessageEvent myEvent;
                // Picks the level from cached data, with plates checked before districts, and
                // sends "无" when both caches are null or empty. For example, an empty mBkbean with
                // three mQxbean entries yields "区县".
                if (AppCache.mBkbean != null && AppCache.mBkbean.size() > 0) {
                    myEvent = new MessageEvent(52, "板块");
                } else if (AppCache.mQxbean != null && AppCache.mQxbean.size() > 0) {
                    myEvent = new MessageEvent(52, "区县");
                } else {
                    myEvent = new MessageEvent(52, "无");
                }
                // A sticky post is kept by EventBus and handed to subscribers that register later,
                // so the screen started next still receives it; a newer sticky MessageEvent
                // replaces this one.
                EventBus.getDefault().postSticky(myEvent);
                startActivity(TongjizonglanActivity2.class, true);
            }
        });
        view.findViewById(R.id.stat_scbg).setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_TJ_ZIYUAN, getContext()) {
            @Override
            public void onJGSCheckedChanged(View v) {
                EventBus.getDefault().postSticky(new MessageEvent(56, "时间"));
                // Both the sticky event and the shared tab position are set before the activity
                // starts, so they are already in place when it is created.
                ProjectApp.getInstance().setTabPosition(3);
                startActivity(ZiyuankuActivity.class, true);
            }
        });
        view.findViewById(R.id.stat_ydbd).setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_TJ_ZIYUAN, getContext()) {
            @Override
            public void onJGSCheckedChanged(View v) {
                startActivity(TongjixmActivity.class, true);
            }
        });
        view.findViewById(R.id.stat_rili).setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_TJ_ZIYUAN, getContext()) {
            @Override
            public void onJGSCheckedChanged(View v) {
                startActivity(RiliWebActivity.class, true);
            }
        });
    }
}
