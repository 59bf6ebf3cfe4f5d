/*
 * Package detail page. initView inflates the layout and finds the back icon, title, space grid,
 * description and image list. initData sets the white back icon and attaches a fresh adapter to
 * the grid and to the list. setGridViewDate feeds spaces to the grid, and setImageList shows one
 * ImageModel's description and images. Calling either setter before initData fails, because the
 * adapters are still null.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.ImageListViewAdapter;
import com.sh.teammanager.adapters.SpaceGridViewAdapter;
import com.sh.teammanager.interfaces.BtnCallBack;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.ImageModel;
import com.sh.teammanager.models.SpaceModel;
import com.sh.teammanager.utils.StringUtils;

import java.util.List;

/**
 * 展示套餐详情
 */

public class MealInfoView implements ViewUI {

    View view;
    public ImageView ivBack;
    public TextView tvTitle;
    private GridView gvSpace;
    private TextView tvDescribe;
    private ListView lvImages;

    private SpaceGridViewAdapter spaceGridViewAdapter;
    private ImageListViewAdapter imageListViewAdapter;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {

        view = inflater.inflate(R.layout.dialog_meal_info, container, false);
        ivBack = (ImageView) view.findViewById(R.id.iv_left);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        gvSpace = (GridView) view.findViewById(R.id.gv_space);
        tvDescribe = (TextView) view.findViewById(R.id.tv_describe);
        lvImages = (ListView) view.findViewById(R.id.lv_iamegs);
    }

    @Override
    public void initData() {

        ivBack.setImageResource(R.drawable.icon_back_white);

        spaceGridViewAdapter = new SpaceGridViewAdapter();
        gvSpace.setAdapter(spaceGridViewAdapter);

        imageListViewAdapter = new ImageListViewAdapter();
        lvImages.setAdapter(imageListViewAdapter);

    }

    @Override
    public void initListener() {

    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * The callback is passed to the grid adapter together with the list; when it fires is decided
     * inside that adapter.
     */
    public void setGridViewDate(List<SpaceModel> list, BtnCallBack btnCallBack) {
        spaceGridViewAdapter.setList(list,btnCallBack);
    }

    public void setImageList(ImageModel imageModel) {

        // An empty description hides the text view entirely. Otherwise the view is made visible
        // again, so a later model with text restores it after an empty one.
        if (StringUtils.isEmpty(imageModel.getDescribe())){
            tvDescribe.setVisibility(View.GONE);
        }
        else {
            tvDescribe.setVisibility(View.VISIBLE);
            tvDescribe.setText(StringUtils.showText(imageModel.getDescribe()));
        }

        // images is read as a public field of the model and becomes the list adapter's new
        // contents.
        imageListViewAdapter.setList(imageModel.images);
    }
}
