/*
 * Passes the play click to the view's navigation; it holds no state apart from the view it was
 * given.
 */
package com.cyvitia.showdomilhao.profilesuccess.presenter;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.profilesuccess.ProfileSuccessMVP;

public class ProfileSuccessPresenter extends BasePresenter implements ProfileSuccessMVP.Presenter {


    ProfileSuccessMVP.View view;

    public ProfileSuccessPresenter(@NonNull ProfileSuccessMVP.View view){
        this.view = view;
    }


    @Override
    public void onClickBtPlay() {
        // No checks are made here, so the view decides the entire effect of the click.
        view.navigateToMainActivity();
    }
}
