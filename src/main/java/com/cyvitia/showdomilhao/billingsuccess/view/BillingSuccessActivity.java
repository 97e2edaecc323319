/*
 * Screen shown after a successful purchase. onCreate inflates the layout, builds the presenter
 * around this activity and binds the continue button. A click then goes from the activity to the
 * presenter and back to navigateToProfileActivity, which starts the profile screen.
 */
package com.cyvitia.showdomilhao.billingsuccess.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.billingsuccess.BillingSuccessMVP;
import com.cyvitia.showdomilhao.billingsuccess.presenter.BillingSuccessPresenter;
import com.cyvitia.showdomilhao.profile.view.ProfileActivity;

public class BillingSuccessActivity extends AppCompatActivity implements BillingSuccessMVP.View{

  BillingSuccessMVP.Presenter mBillingSuccessPresenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.billing_success_activity);
    mBillingSuccessPresenter = new BillingSuccessPresenter(this);
    // Binding runs after setContentView so the continue button exists, and after the presenter is
    // built so the click handler has a target.
    ButterKnife.bind(this);
  }

  @Override public void navigateToProfileActivity() {
    startActivity(ProfileActivity.createIntent(this, false));
  }

  @OnClick(R.id.billing_success_continue_button)
  void onContinueBtClick(View view){
    mBillingSuccessPresenter.onClickBtContinue();
  }
}
