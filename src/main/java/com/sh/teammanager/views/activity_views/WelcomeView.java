/*
 * Inflates activity_welcome and returns it from getView. It looks up no widgets and sets no data,
 * so initListener and initData do nothing, and getView returns null until initView has run.
 */
package com.sh.teammanager.views.activity_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;

public class WelcomeView implements ViewUI {
    View view;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_welcome, container, false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public View getView() {
        return view;
    }
}
