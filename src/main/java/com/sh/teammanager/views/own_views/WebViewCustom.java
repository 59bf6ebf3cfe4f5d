package com.sh.teammanager.views.own_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * WebView placed inside a ScrollView. It takes the full height of its page, so the outer scroll
 * view does all the scrolling.
 */
public class WebViewCustom extends WebView {
    public WebViewCustom(Context context) {
        super(context);
    }

    public WebViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same trick as ListViewInScrollView: a very large AT_MOST height lets the page measure to
        // its whole content height instead of the ScrollView's UNSPECIFIED or visible height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
