/*
 * Watches each URL the view starts loading and acts only on ones that begin with "sdm" and carry a
 * "status" query value. It maps that value to an AuthorizationStatus. SUCCESS marks the shared
 * login session as pro and sends the view to billing success, and every other status sends it to
 * the debit error screen. URLs without the prefix or without a status value are left alone.
 */
package com.cyvitia.showdomilhao.debitcard.presenter;

import android.net.UrlQuerySanitizer;

import com.cyvitia.showdomilhao.debitcard.DebitAuthorizationMVP;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;

public class DebitAuthorizationPresenter implements DebitAuthorizationMVP.Presenter {

    DebitAuthorizationMVP.View view;

    public DebitAuthorizationPresenter(DebitAuthorizationMVP.View view) {
        this.view = view;
    }

    @Override
    public void pageLoadStarted(String requestedUrl) {
        if(requestedUrl.startsWith("sdm")) {
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(requestedUrl);
            // A null value means the parameter is absent, and only then is nothing done; an
            // unrecognized value still reaches the error branch through ERROR_UNKNOWN.
            if(sanitizer.getValue("status") != null) {
                switch (AuthorizationStatus.fromString(sanitizer.getValue("status"))) {
                    case SUCCESS:
                        SharedPrefsLoginSession.getInstance().setIsPro(true);
                        view.navigateToBillingSuccess();
                        break;
                    // Every code other than "1" lands here, including values fromString could not
                    // match.
                    default:
                        view.navigateToDebitError();
                        break;
                }
            }
        }
    }


    enum AuthorizationStatus {
        SUCCESS("1"),
        SUBSCRIPTION_REGISTER_ERROR("2"),
        MISSING_NEXXERA_CREDENTIALS("3"),
        SUBSCRIPTION_CONFIGURATION_NOT_FOUND("4"),
        SUBSCRIPTION_LINK_ERROR("5"),
        UNVERIFIED_PAYMENT("6"),
        DEBIT_TRANSACTION_INTENT_NOT_FOUND("7"),
        ERROR_UNKNOWN("8");

        private final String status;

        AuthorizationStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return this.status;
        }

        /**
         * Compares case-insensitively against each code in declaration order; for example "7"
         * yields DEBIT_TRANSACTION_INTENT_NOT_FOUND, while null or "9" falls back to
         * ERROR_UNKNOWN.
         */
        public static AuthorizationStatus fromString(String status) {
            if(status != null) {
                for (AuthorizationStatus candidate : AuthorizationStatus.values()) {
                    if (status.equalsIgnoreCase(candidate.getStatus())) {
                        return candidate;
                    }
                }
            }
            return ERROR_UNKNOWN;
        }
    }

}
