/*
 * Presenter for the billing success screen; it keeps the view given at construction and turns a
 * continue click into the view's navigation to the profile screen.
 */
package com.cyvitia.showdomilhao.billingsuccess.presenter;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.billingsuccess.BillingSuccessMVP;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;

public class BillingSuccessPresenter extends BasePresenter implements BillingSuccessMVP.Presenter {

  BillingSuccessMVP.View view;

  public BillingSuccessPresenter(@NonNull BillingSuccessMVP.View view) {
    this.view = view;
  }

  @Override public void onClickBtContinue() {
    view.navigateToProfileActivity();
  }
}
