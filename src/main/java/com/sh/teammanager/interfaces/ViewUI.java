/*
 * Contract for a view wrapper: initView inflates it into a container, getView exposes it, and
 * separate steps set up its data and listeners.
 */
package com.sh.teammanager.interfaces;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewUI {
    View getView();
    void initData();
    void initView(LayoutInflater inflater, ViewGroup container);
    void initListener();
}
