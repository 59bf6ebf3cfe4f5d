/*
 * Shows one zoomable image in a PhotoView with a back button. After initView finds the two
 * widgets, setDate passes a url to HttpHelper.setImage to load the picture. initListener and
 * initData do nothing.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.parents.HttpHelper;

import uk.co.senab.photoview.PhotoView;

public class OneImageView implements ViewUI {
    View view;
    public PhotoView image;
    public ImageView ivBack;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.dialog_one_image, parent, false);
        image = (PhotoView) view.findViewById(R.id.iv_image);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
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

    /**
     * Needs initView to have run, because both image and view come from it. The image view's own
     * context is passed to the loader.
     */
    public void setDate(String url) {
        HttpHelper.setImage(image, url, view.getContext());
    }
}
