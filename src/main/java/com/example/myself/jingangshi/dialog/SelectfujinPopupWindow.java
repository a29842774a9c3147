/*
 * Activity shown as a popup with two "nearby" choices. onClick posts the matching MessageEvent on
 * the default EventBus, sets tab position 2 and finishes. The inner panel's no-op click listener
 * absorbs taps, so only touches outside it reach onTouchEvent and close the window without
 * posting.
 */
package com.example.myself.jingangshi.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图“附近”对话框式 Activity：附近项目发 MessageEvent 7（按全部物业重新加载项目），附近土地发 MessageEvent 8（重新加载土地）。
 */
public class SelectfujinPopupWindow extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_fujin_dialog);
        TextView fujin_xiangmu = (TextView) findViewById(R.id.fujin_xiangmu);
        TextView fujin_tudi = (TextView) findViewById(R.id.fujin_tudi);
        // Both rows share this Activity as listener; onClick tells them apart by view id.
        fujin_xiangmu.setOnClickListener(this);
        fujin_tudi.setOnClickListener(this);

        LinearLayout layout = (LinearLayout) findViewById(R.id.pop_layout_fujin);
        //防止点击事件传递给父类销毁
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /*
     * 点击页面外销毁
     * */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fujin_xiangmu:
                EventBus.getDefault().post(new MessageEvent(7, "项目"));
                break;
            case R.id.fujin_tudi:
                EventBus.getDefault().post(new MessageEvent(8, "土地"));
                break;
            // An unknown id posts nothing but still switches the tab and finishes.
            default:
                break;
        }
        ProjectApp.getInstance().setTabPosition(2);
        finish();
    }
}
