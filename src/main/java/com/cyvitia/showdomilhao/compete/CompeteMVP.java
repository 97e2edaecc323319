/*
 * Declares the payment-choice contract: the presenter handles gift card, credit card and Google
 * Play choices, and the view shows the matching dialog, the success screen or one of three error
 * messages.
 */
package com.cyvitia.showdomilhao.compete;

import android.app.Activity;

import com.drabeza.kiwi.sdk.provider.purchase.google.api.KiwiPurchaseGooglePlay;
import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.core.base.Base;

public interface CompeteMVP {

    interface View {
        void showGiftCardDialog();
        void showBirthdaySelectDialog();
        void navigateToBillingSuccess();
        void presentInvalidSubscriptionMessage();
        void presentUknownErrorMessage();
        void presentSubscriptionErrorMessage();
    }

    interface Presenter extends Base.Presenter {
        void navigateToGiftCard();
        void navigateToCredtCard(Activity activity);
        /**
         * The AsyncView passed here receives the loading and completion states of the purchase.
         */
        void onGooglePlayClick(Activity context, KiwiPurchaseGooglePlay googlePlay, AsyncView view);
    }
}
