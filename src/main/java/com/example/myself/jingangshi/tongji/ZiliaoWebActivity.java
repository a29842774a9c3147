/*
 * Opens a report address from the intent in a WebView set up for pages that need JavaScript and
 * DOM storage, and lets the page-load progress drive showLP and dismissLP.
 */
package com.example.myself.jingangshi.tongji;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.base.BaseBindingActivity;
import com.shantoo.widget.toolbar.WidgetBar;

/**
 * 报告阅读页：在 WebView 中打开 extra "viewUrl"。
 */
public class ZiliaoWebActivity extends BaseBindingActivity {

    WebView mWebView;

    @Override
    public WidgetBar createToolBar() {
        return mWidgetBar.setWidgetBarTitle("资料");
    }

    @Override
    public int createView() {
        return R.layout.activtity_ziliaoweb;
    }

    @Override
    public void init() {
        mWebView = (WebView) findViewById(R.id.web);
        String url = getIntent().getStringExtra("viewUrl");
        Log.e("viewUrl", "" + url);
        WebSettings webSettings = mWebView.getSettings();
        //支持JS
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode scales the page to fit the screen width, and
        // built-in zoom then lets the user enlarge it.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        // 根据加载进度显示或隐藏加载框
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // showLP is called on every progress update below 100, so it may run many times
                // per load; only reaching 100 calls dismissLP.
                if (newProgress == 100) {
                    dismissLP();
                } else {
                    showLP();
                }
            }
        });
        // A null url loads nothing, and since no progress arrives the loader is never shown.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }
}
