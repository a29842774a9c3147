/*
 * WebView that tells an optional ITouch listener, on every touch event, whether one finger or
 * several are down, and then handles the event as usual.
 */
package com.example.myself.jingangshi.me;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 报告单指/多指触摸的 WebView
 */
public class IWebView extends WebView {
    private ITouch iTouch;

    public IWebView(Context context) {
        super(context);
    }

    public IWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setITouch(ITouch iTouch) {
        this.iTouch = iTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for each event of a gesture, down, moves and up alike, so the callbacks fire many
        // times per touch; with no listener set, nothing is reported.
        if (iTouch != null) {
            if (event.getPointerCount() > 1) {
                iTouch.onTouchPointerMult();
            } else {
                iTouch.onTouchPointerSingle();
            }
        }
        // The return value is the WebView's own, so the reporting never changes how the view
        // scrolls or zooms.
        return super.onTouchEvent(event);
    }

    public interface ITouch {
        void onTouchPointerMult();

        void onTouchPointerSingle();
    }
}
