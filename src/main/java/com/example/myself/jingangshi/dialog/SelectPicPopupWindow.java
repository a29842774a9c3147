/*
 * Activity shown as a popup for picking the map style. onCreate restores the stored choice, then a
 * RadioGroup listener saves the new style, posts it on the default EventBus, sets the app tab
 * position to 2 and closes. Taps outside the content panel close it without saving or posting.
 */
package com.example.myself.jingangshi.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.model.MessageEvent;
import com.shantoo.common.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择地图样式的对话框式 Activity：普通地图发 MessageEvent 1，卫星地图发 MessageEvent 2，所选样式存于 SPUtil "ditustyle"。
 */
public class SelectPicPopupWindow extends Activity {
    /**
     * Kept as fields so the checked-change listener can compare their ids against checkedId.
     */
    private RadioButton map_normal, map_satellite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_ditustyle_dialog);
        RadioGroup map_style = (RadioGroup) findViewById(R.id.map_style);
        map_normal = (RadioButton) findViewById(R.id.map_normal);
        map_satellite = (RadioButton) findViewById(R.id.map_satellite);

        //恢复上次的选择（先勾选再设监听，不会发消息）
        if (SPUtil.getInstance().getInt("ditustyle", 1) == 2) {
            map_satellite.setChecked(true);
        } else {
            // Any stored value other than 2, including the default 1 when the key is unset, checks
            // the normal map.
            map_normal.setChecked(true);
        }

        map_style.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (map_normal.getId() == checkedId) {
                    SPUtil.getInstance().putInt("ditustyle", 1);
                    EventBus.getDefault().post(new MessageEvent(1, "普通地图"));
                } else if (map_satellite.getId() == checkedId) {
                    SPUtil.getInstance().putInt("ditustyle", 2);
                    EventBus.getDefault().post(new MessageEvent(2, "卫星地图"));
                }
                // Set before finish so whichever style was picked, the host returns on tab
                // position 2.
                ProjectApp.getInstance().setTabPosition(2);
                finish();
            }
        });

        LinearLayout layout = (LinearLayout) findViewById(R.id.pop_layout_style);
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
        // Reached only by touches no child consumed, so the panel's empty click listener keeps
        // taps inside it from closing the window; returning true consumes the event.
        finish();
        return true;
    }
}
