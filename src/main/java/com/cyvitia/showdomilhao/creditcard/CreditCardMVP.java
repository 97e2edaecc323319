/*
 * Contract between the credit card payment screen and its presenter. On confirm, the presenter
 * gets the raw field text, locks the view, asks it to validate, and later tells it which outcome
 * to show.
 */
package com.cyvitia.showdomilhao.creditcard;

import android.app.Activity;

import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.core.base.Base;

/**
 * Define o contrato entre Presenter e View da tela de credit card
 */
public interface CreditCardMVP {

    interface View extends AsyncView {

        void navigateToBillingSuccess();

        void presentNotAuthorizedError();

        void presentUnknownError();

        void showLoadingIndicator();

        void stopLoadingIndicator();

        /**
         * The presenter calls this after setOnLoadingState and starts the payment only when it
         * returns true.
         */
        boolean validadeInformations();
    }

    interface Presenter extends Base.Presenter {

        void didConfirmPaymentClicked(Activity activity,
                                      String creditCardNumber,
                                      String creditCardName,
                                      String creditCardExpiration,
                                      String creditCardSecurity);

    }

}
