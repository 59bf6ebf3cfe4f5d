/*
 * Renders a single image row from adapter_image_listview_item and loads a picture into it by URL
 * through HttpHelper.setImage, using the row's own context.
 */
package com.sh.teammanager.views.adapter_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.parents.HttpHelper;
import com.sh.teammanager.utils.ImageUtils;
import com.sh.teammanager.utils.LogUtil;

public class ImageListViewVu implements ViewUI {
    View view;
    public ImageView ivItem;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.adapter_image_listview_item, container, false);
        ivItem = view.findViewById(R.id.iv_item);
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

    public void setDate(String url) {
        // This only logs the URL as rewritten by ImageUtils.getUrl; the loader on the next line
        // receives the raw url argument.
        LogUtil.e("cl", "ImageUtils.getUrl(url)==>" + ImageUtils.getUrl(url));
        HttpHelper.setImage(ivItem, url, view.getContext());
    }
}
