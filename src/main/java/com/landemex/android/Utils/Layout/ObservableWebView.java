/*
 * A WebView that reports every scroll change to one optional callback, passing the new horizontal
 * and vertical offsets.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 带滑动回调的 WebView，可以监听自身滑动
 */
public class ObservableWebView extends WebView {

    private OnScrollChangedCallback scrollCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The callback runs after super, so the view's scroll state is already updated. With no
        // callback, scrolling behaves as in a plain WebView.
        if (scrollCallback != null){
            scrollCallback.onScrolled(l, t);
        }
    }

    /**
     * Passing null stops reporting, and setting another callback replaces the previous one.
     */
    public void setOnScrollChangedCallback(OnScrollChangedCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public interface OnScrollChangedCallback{
        public void onScrolled(int x, int y);
    }
}
