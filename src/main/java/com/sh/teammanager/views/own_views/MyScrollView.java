/*
 * A ScrollView that always returns false from onInterceptTouchEvent, so it never takes a touch
 * gesture away from its child views.
 */
package com.sh.teammanager.views.own_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
