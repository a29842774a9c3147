/*
 * Dialog-style activity that lets the user choose the map's region level: district (4), plate (5),
 * micro-plate (6) or none (9). On create, it hides the options whose AppCache list is null, seeds
 * the "bkdb" preference with a default when it is unset, and checks the matching radio. When the
 * check changes, the group listener posts an EventBus MessageEvent with the level code and label.
 * A click stores the code in both the "bankuaistyle" preferences and SPUtil "bkdb", then closes
 * the dialog. Any touch that no view consumes also closes it, with no change.
 */
package com.example.myself.jingangshi.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.model.MessageEvent;
import com.shantoo.common.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

public class SelectBankuaiPicPopupWindow extends Activity implements View.OnClickListener {
    private RadioGroup choose;
    private RelativeLayout layout;
    private RadioButton place_qu, place_wbk, place_bk,place_wu;
    /**
     * Reassigned on each click; it holds no edits between clicks.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_bankuaidialog);
        choose = (RadioGroup) findViewById(R.id.place);
        place_qu = (RadioButton) findViewById(R.id.place_qu);
        place_bk = (RadioButton) findViewById(R.id.place_bk);
        place_wbk = (RadioButton) findViewById(R.id.place_wbk);
        place_wu = (RadioButton) findViewById(R.id.place_wu);

        //判断区县  板块  微板块有无
        if (AppCache.mQxbean == null){
            // The "none" option is never hidden, so at least one choice always remains.
            place_qu.setVisibility(View.GONE);
        }
        if (AppCache.mBkbean == null){
            place_bk.setVisibility(View.GONE);
        }
        if (AppCache.mWbean == null){
            place_wbk.setVisibility(View.GONE);
        }


        //第一次进来优先选择微板块
        if (SPUtil.getInstance().getInt("bkdb", 0) == 0) {
            // This default runs only when bkdb reads 0, that is unset or removed by
            // SwitchCityHandler. The preference order is micro-plate 6, plate 5, district 4, then
            // none 9. For example, a city with district and plate lists but no micro-plate list
            // gets 5.
            if (AppCache.mWbean != null){
                SPUtil.getInstance().putInt("bkdb", 6);
            }else if(AppCache.mBkbean != null){
                SPUtil.getInstance().putInt("bkdb", 5);
            }
            else if(AppCache.mQxbean != null){
                SPUtil.getInstance().putInt("bkdb", 4);
            }else{
                SPUtil.getInstance().putInt("bkdb", 9);
            }
        }


        if (getIntent() != null) {

            SharedPreferences mystyle = getSharedPreferences("bankuaistyle", Activity.MODE_PRIVATE);
            // A stored value other than 4, 5, 6 or 9 leaves every radio unchecked.
            int num = SPUtil.getInstance().getInt("bkdb", 0);
            Log.e("num", num+"");

            if (num == 4) {
                place_qu.setChecked(true);
                place_bk.setChecked(false);
                place_wbk.setChecked(false);
                place_wu.setChecked(false);
            } else if (num == 5) {
                place_qu.setChecked(false);
                place_bk.setChecked(true);
                place_wbk.setChecked(false);
                place_wu.setChecked(false);
            } else if (num == 6) {
                place_qu.setChecked(false);
                place_bk.setChecked(false);
                place_wbk.setChecked(true);
                place_wu.setChecked(false);
            }else if (num == 9) {
                place_qu.setChecked(false);
                place_bk.setChecked(false);
                place_wbk.setChecked(false);
                place_wu.setChecked(true);
            }
        }


        // The listener is attached after the initial check state is set above, so opening the
        // dialog posts no event.
        choose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch posts the level code with its label and sets tab position 2.
                if (place_qu.getId() == checkedId) {
                    EventBus.getDefault().post(new MessageEvent(4, "区县"));
                    ProjectApp.getInstance().setTabPosition(2);
                }
                if (place_bk.getId() == checkedId) {
                    EventBus.getDefault().post(new MessageEvent(5, "板块"));
                    ProjectApp.getInstance().setTabPosition(2);
                }
                if (place_wbk.getId() == checkedId) {
                    EventBus.getDefault().post(new MessageEvent(6, "微板块"));
                    ProjectApp.getInstance().setTabPosition(2);
                }
                if (place_wu.getId() == checkedId) {
                    EventBus.getDefault().post(new MessageEvent(9, "无"));
                    ProjectApp.getInstance().setTabPosition(2);
                }

            }
        });

        // Because this panel has a click listener, it consumes touches inside it, so they never
        // reach onTouchEvent.
        layout = (RelativeLayout) findViewById(R.id.pop_layout);
        //防止点击事件传递给父类销毁
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        place_qu.setOnClickListener(this);
        place_wbk.setOnClickListener(this);
        place_bk.setOnClickListener(this);
        place_wu.setOnClickListener(this);
        // The tab position is set to 2 on open as well, whether or not the user picks anything.
        ProjectApp.getInstance().setTabPosition(2);
    }

    /*
    * 点击页面外销毁
    * */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach here, so this closes the dialog on taps
        // outside the panel without saving anything.
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // A RadioButton toggles before its click listener runs, so the group listener has already
        // posted the event by now. Clicking the radio that is already checked posts nothing, yet
        // still stores the code and closes.
        switch (v.getId()) {
            case R.id.place_qu:
                // The code goes to two stores: key "bankuai" in the private "bankuaistyle" file,
                // and "bkdb" through SPUtil, which onCreate reads.
                editor = getSharedPreferences("bankuaistyle", MODE_PRIVATE).edit();
                editor.putInt("bankuai", 4);
                editor.apply();
                SPUtil.getInstance().putInt("bkdb", 4);
                break;
            case R.id.place_bk:
                editor = getSharedPreferences("bankuaistyle", MODE_PRIVATE).edit();
                editor.putInt("bankuai", 5);
                editor.apply();
                SPUtil.getInstance().putInt("bkdb", 5);
                break;
            case R.id.place_wbk:
                editor = getSharedPreferences("bankuaistyle", MODE_PRIVATE).edit();
                editor.putInt("bankuai", 6);
                editor.apply();
                SPUtil.getInstance().putInt("bkdb", 6);
                break;
            case R.id.place_wu:
                editor = getSharedPreferences("bankuaistyle", MODE_PRIVATE).edit();
                editor.putInt("bankuai", 9);
                editor.apply();
                SPUtil.getInstance().putInt("bkdb", 9);
                break;
            default:
                break;
        }
        // The dialog closes after every click, including ids that match no case.
        finish();
    }

}
