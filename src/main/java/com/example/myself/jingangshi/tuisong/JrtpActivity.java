/*
 * Reads a land id from the "jo" JSON extra, opens the land detail screen with it as Tudi_id3, and
 * closes itself without showing anything.
 */
package com.example.myself.jingangshi.tuisong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.myself.jingangshi.tudi.TudiDetailsActivityth;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 土拍消息入口：从 extra "jo"（如 {landId:1023;msgId:'1700000000000'}）读出土地 id，
 * 以 Tudi_id3 打开 TudiDetailsActivityth，然后关闭自己。
 */
public class JrtpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String jo = getIntent().getStringExtra("jo");
        Log.e("土拍消息", "" + jo);
        if (jo != null) {
            try {
                JSONObject jsonObject = new JSONObject(jo);
                // getString also accepts a numeric landId, turning 1023 into "1023"; a missing key
                // throws, and nothing is opened.
                String landId = jsonObject.getString("landId");
                Intent intent = new Intent(this, TudiDetailsActivityth.class);
                intent.putExtra("Tudi_id3", landId);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs on every path, including a null extra or bad JSON, so this screen never stays on
        // the stack.
        finish();
    }
}
