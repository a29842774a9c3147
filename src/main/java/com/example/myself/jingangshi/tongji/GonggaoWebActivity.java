/*
 * Shows an HTML announcement passed in through the intent inside a WebView, reusing the same
 * layout as ZiliaoWebActivity.
 */
package com.example.myself.jingangshi.tongji;

import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.base.BaseBindingActivity;
import com.shantoo.widget.toolbar.WidgetBar;

/**
 * 公告详情页：在 WebView 中显示 extra "gonggaocontent"（公告内容，可含 HTML）；extra "gonggaoid" 为公告 id。
 */
public class GonggaoWebActivity extends BaseBindingActivity {

    WebView mWebView;

    @Override
    public WidgetBar createToolBar() {
        return mWidgetBar.setWidgetBarTitle("公告");
    }

    @Override
    public int createView() {
        return R.layout.activtity_ziliaoweb;
    }

    @Override
    public void init() {
        mWebView = (WebView) findViewById(R.id.web);
        String id = getIntent().getStringExtra("gonggaoid");
        String content = getIntent().getStringExtra("gonggaocontent");
        // The id is only logged and plays no part in what is shown.
        Log.e("公告", "" + id);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // With a null base URL, relative links and images in the content cannot resolve, and a
        // null content becomes an empty page instead of a failed load; JavaScript stays at its
        // WebView default of off.
        mWebView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "UTF-8", null);
    }
}
