/*
 * Contract for the debit card screen: the presenter validates the four card fields and starts the
 * debit flow. The view shows progress, errors, string resource messages, or an authorization
 * warning carrying a status.
 */
package com.cyvitia.showdomilhao.debitcard;

public interface DebitCardMVP {

    interface View {

        void presentDefaultError();

        void presentPaymentNotAuthorizedError();

        void navigateToDebitAuthorizationWarning(String status);

        void presentStringResourceMessage(int stringResourceId);

        void showProgressBar();

        void hideProgressBar();
    }

    interface Presenter {

        boolean validateFields(String cardNumber, String cardName, String cardExpiration, String cardSecurity);

        void beginDebitCardFlow(String cardNumber, String cardName, String cardExpiration, String cardSecurity);
    }

    interface Model {
    }

}
