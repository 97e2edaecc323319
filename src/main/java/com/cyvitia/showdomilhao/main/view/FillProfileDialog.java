/*
 * A dialog fragment that inflates its layout and binds the profile button with ButterKnife. A
 * click starts the profile screen and then dismisses the dialog, through the same view methods it
 * implements for the presenter. createPresenter hands the base class a presenter built around this
 * dialog.
 */
package com.cyvitia.showdomilhao.main.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.BaseDialogFragment;
import com.cyvitia.showdomilhao.main.MainActivityMVP;
import com.cyvitia.showdomilhao.main.presenter.FillProfilePresenter;
import com.cyvitia.showdomilhao.profile.view.ProfileActivity;

/**
 * Asks a player without a profile to fill it in, and opens the profile screen.
 */
public class FillProfileDialog extends BaseDialogFragment<MainActivityMVP.Presenter.FillProfilePresenter>
        implements MainActivityMVP.View.FillProfileView {

    /**
     * Set in onCreateView and released in onDestroyView, so the click binding lives only as long
     * as the view.
     */
    Unbinder mUnbinder;

    public static FillProfileDialog newInstance() {
        return new FillProfileDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fill_profile_dialog, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Assumes onCreateView ran and set mUnbinder; the unbind runs after the base teardown.
        mUnbinder.unbind();
    }

    @OnClick(R.id.fill_profile_dialog_my_profile_button)
    void onMyProfileClick() {
        navigateToProfile();
        dismissFillProfileDialog();
    }

    @NonNull
    @Override
    public MainActivityMVP.Presenter.FillProfilePresenter createPresenter(Activity activity) {
        return new FillProfilePresenter(this);
    }

    @Override
    public void dismissFillProfileDialog() {
        dismiss();
    }

    @Override
    public void navigateToProfile() {
        // getActivity supplies the context, so this must run while the dialog is attached.
        startActivity(ProfileActivity.createIntent(getActivity(), false));
    }
}
