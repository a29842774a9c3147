/*
 * Shows the land-auction calendar web page for the current city inside an IWebView. init builds
 * the page URL from the current city's id, configures the WebView, sets an initial zoom from the
 * screen width and installs the clients, then loads the URL. The chrome client toggles the loading
 * indicator by progress and reapplies several settings once a load completes.
 */
package com.example.myself.jingangshi.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.base.BaseBindingActivity;
import com.shantoo.widget.toolbar.WidgetBar;

public class RiliWebActivity extends BaseBindingActivity {


    @BindView(R.id.web)
    IWebView mWebView;
    /**
     * Built in init and read later by the Runnable that loads the page.
     */
    String url ;
    @Override
    public WidgetBar createToolBar() {
        return mWidgetBar.setWidgetBarTitle("土拍日历");
    }

    @Override
    public int createView() {
        return R.layout.activtity_ziliaoweb;
    }

    public static void open(Context context) {
       Intent intent = new Intent(context, RiliWebActivity.class);
        context.startActivity(intent);
    }
    @SuppressLint("WrongConstant")
    @Override
    public void init() {
        String currentCityName = AppCache.getCurrentCityName();
         // The city id comes from APP_SUPPORT_CITYID keyed by the current city name. If that name
         // has no entry, the concatenation appends the text "null" as the id.
         url = "http://www.app-host.example/landCalendar_m.do?cityId="+ AppCache.APP_SUPPORT_CITYID.get(currentCityName);
        Log.e("viewUrl",""+url);
        //实现webview变成自适应窗口大小   主要代码
        WebSettings webSettings = mWebView.getSettings();
        //支持JS
        webSettings.setJavaScriptEnabled(true);
        mWebView
                .getSettings()
                .setLayoutAlgorithm(
                        WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.requestFocus();
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        //支持自动适配
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);
        //屏幕宽度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        //缩放比例 根据自己测出来的一个比例，通用性不强
        int scale = width*100/610;
        Log.e("viewUrl22",""+width+"//"+scale);
        mWebView.setInitialScale(scale);
        //支持JS
        webSettings.setJavaScriptEnabled(true);
//不支持缩放
        webSettings.setSupportZoom(false);
        //启动缩放按钮
        webSettings.setBuiltInZoomControls(true);
        // Network images are blocked here and unblocked again further down, before the page is
        // loaded, so images still load.
        webSettings.setBlockNetworkImage(true);

        //允许使用本地文件
        webSettings.setAllowFileAccess(true);

        //保存表单数据
        webSettings.setSaveFormData(true);
        //开启地理位置定位
        webSettings.setGeolocationEnabled(true);
        //开启js存储
        webSettings.setDomStorageEnabled(true);
        //js调用window.open窗体
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Of these two calls, the later one wins: the layout stays SINGLE_COLUMN until a load
        // reaches 100%, when it is switched to NARROW_COLUMNS.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Mixed content is allowed only on SDK levels above 21.
        if (Build.VERSION.SDK_INT > 21) {
            mWebView.getSettings()
                    .setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Evaluated once during init, before any page has loaded, not on each scroll.
        if (mWebView.getContentHeight()*mWebView.getScale() - (mWebView.getHeight() + mWebView.getScrollY())==0 ) {
            Log.e("到底部了","到底部了");
        }
        mWebView.getSettings().setBlockNetworkImage(false);
        // Both multi-pointer and single-pointer callbacks are empty, so touches need no extra
        // handling here.
        mWebView.setITouch(new IWebView.ITouch() {
            @Override
            public void onTouchPointerMult() {
            }

            @Override
            public void onTouchPointerSingle() {
            }
        });
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling on every certificate error stops that page from loading instead of
                // proceeding.
                handler.cancel();
            }
        });

        // 根据加载进度显示或隐藏加载框
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            @SuppressLint("WrongConstant")
            public void onProgressChanged(WebView view, int newProgress) {
                // Each progress update below 100 calls showLP, and reaching 100 calls dismissLP
                // and reapplies the layout and JS settings to the finished page.
                if (newProgress == 100) {
                    // 网页加载完成
                    dismissLP();
                    WebSettings webSettings = mWebView.getSettings();
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                    webSettings.setUseWideViewPort(true);

                    webSettings.setLoadWithOverviewMode(true);
                    //支持JS
                    webSettings.setJavaScriptEnabled(true);

                    webSettings.setGeolocationEnabled(true);
                    //开启js存储
                    webSettings.setDomStorageEnabled(true);
                    //获得焦点
                    mWebView.requestFocus();
                    mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

                } else {
                    // 加载中
                    showLP();
                }
            }
        });

        // 运行在UI线程中
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //支持JS
                mWebView.getSettings().setJavaScriptEnabled(true);
                Log.e("viewU2rl22",url);
                // If init already runs on the UI thread, Android runs this Runnable at once, so
                // loading still follows all of the setup above.
                mWebView.loadUrl(url);
            }
        });
    }

    @Override
    protected void showLP() {
        super.showLP();
    }

    @Override
    protected void dismissLP() {
        super.dismissLP();
    }
}
