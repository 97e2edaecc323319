/*
 * Screen shown after the profile is completed. The play button and the back key both lead to the
 * main activity through navigateToMainActivity. That method marks the login session as logged in
 * before starting MainActivity and closing this screen.
 */
package com.cyvitia.showdomilhao.profilesuccess.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.main.view.MainActivity;
import com.cyvitia.showdomilhao.profilesuccess.ProfileSuccessMVP;
import com.cyvitia.showdomilhao.profilesuccess.presenter.ProfileSuccessPresenter;

public class ProfileSuccessActivity extends AppCompatActivity implements ProfileSuccessMVP.View  {


    ProfileSuccessMVP.Presenter mProfilePresenter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_success_activity);
        // Clicks are delivered only after onCreate returns, so the presenter created on the next
        // line exists before onClickBtPlay can run.
        ButterKnife.bind(this);
        mProfilePresenter = new ProfileSuccessPresenter(this);

    }

    @OnClick(R.id.profile_success_play_button)
    void onClickBtPlay(View view){
        mProfilePresenter.onClickBtPlay();
    }

    @Override
    public void navigateToMainActivity() {

        // The flag is set before the new activity starts, so MainActivity already sees the user as
        // logged in.
        SharedPrefsLoginSession.getInstance().setLoggedIn(true);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen on its own; it takes the same path as the play button.
        navigateToMainActivity();
    }
}
