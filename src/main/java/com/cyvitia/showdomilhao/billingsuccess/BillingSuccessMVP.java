/*
 * Contracts for the billing success screen: the presenter takes the continue click and the view
 * navigates.
 */
package com.cyvitia.showdomilhao.billingsuccess;

import com.cyvitia.showdomilhao.core.base.Base;

public interface BillingSuccessMVP {

  interface View {
    void navigateToProfileActivity();
  }

  interface Model {

  }

  interface Presenter extends Base.Presenter {
    void onClickBtContinue();
  }
}
