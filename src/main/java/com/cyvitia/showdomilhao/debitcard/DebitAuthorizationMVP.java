/*
 * Contract: the presenter receives each page load's URL; the view navigates to success or error.
 */
package com.cyvitia.showdomilhao.debitcard;

public interface DebitAuthorizationMVP {

    interface View {

        void navigateToBillingSuccess();

        void navigateToDebitError();
    }

    interface Presenter {

        void pageLoadStarted(String url);
    }

}
