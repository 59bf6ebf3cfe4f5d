/*
 * Shows the UserInfoModel passed in the fragment arguments under "model". The model is read once
 * when the view is bound, and the fragment handles no clicks.
 */
package com.sh.teammanager.fragments;

import com.sh.teammanager.models.UserInfoModel;
import com.sh.teammanager.parents.BaseFragment;
import com.sh.teammanager.views.fragment_views.InviterSizeVi;

public class InviterSizeFragment extends BaseFragment<InviterSizeVi> {
    private UserInfoModel model;
    @Override
    protected void onBindVu() {
        // The fragment needs arguments that hold a serializable UserInfoModel under "model".
        // Without arguments, getArguments() returns null.
        model= (UserInfoModel) getArguments().getSerializable("model");
        vu.setDate(model);
    }

    @Override
    protected Class getVuClass() {
        return InviterSizeVi.class;
    }

    @Override
    protected void onBindListener() {

    }
}
