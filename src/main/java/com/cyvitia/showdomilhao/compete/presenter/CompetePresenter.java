/*
 * Handles the payment-method choice: gift card opens a dialog, credit card starts another
 * activity, and Google Play runs a subscription purchase. The gift card and credit card choices
 * and the screen's creation each send a tracking event. A successful Google Play purchase marks
 * the stored session as pro, notifies the backend asynchronously and moves the view to the success
 * screen, and each listener outcome returns the AsyncView to its complete state.
 */
package com.cyvitia.showdomilhao.compete.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.drabeza.kiwi.sdk.provider.purchase.google.api.KiwiPurchaseGooglePlay;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlaySubscriptionFlowFinishedListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.SubscriptionResult;
import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.compete.CompeteMVP;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.rest.api.AppUserConsumeAPI;
import com.cyvitia.showdomilhao.creditcard.view.CreditCardActivity;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.track.event.ChoosePaymentEvent;
import com.cyvitia.showdomilhao.track.event.SimpleEvent;
import com.cyvitia.showdomilhao.track.event.base.EventName;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompetePresenter extends BasePresenter implements CompeteMVP.Presenter {

    /**
     * Request code handed to the purchase flow to tag its result.
     */
    private static int REQUEST_CODE_APP_BILLING = 100;
    CompeteMVP.View view;

    public CompetePresenter(CompeteMVP.View view) {
        this.view = view;
    }

    @Override
    public void navigateToCredtCard(Activity activity) {
        new ChoosePaymentEvent("Cartão de crédito").send();
        activity.startActivity(new Intent(activity, CreditCardActivity.class));
    }

    @Override
    public void navigateToGiftCard() {
        new ChoosePaymentEvent("Gift Card").send();
        view.showGiftCardDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records that the payment-method screen was opened, once per presenter creation.
        SimpleEvent.sendEvent(EventName.ACCESS_PAYMENT_METHOD);
    }

    @Override
    public void onGooglePlayClick(Activity context, KiwiPurchaseGooglePlay googlePlay, final AsyncView asyncView) {
        // The loading state is set before launching so that each listener path below can end it.
        asyncView.setOnLoadingState();
        // Starts the store subscription flow for the fixed product id; its result comes back later
        // through the listener methods below.
        googlePlay.launchSubscriptionPurchaseFlow(context, "com.cyvitia.showdomilhao.monthly.google.play", REQUEST_CODE_APP_BILLING, null, new GooglePlaySubscriptionFlowFinishedListener() {
            @Override
            public void onSuccess(SubscriptionResult subscriptionResult) {
                // A success report without a subscription is treated as an error; only with one is
                // the user marked pro locally and on the server.
                if (subscriptionResult.getSubscription() != null) {
                    SharedPrefsLoginSession.getInstance().setIsPro(true);
                    // The server call is fire-and-forget: navigation happens at once, and neither
                    // outcome of the call changes the pro flag.
                    invokeSubscribeUserCall();
                    view.navigateToBillingSuccess();
                } else {
                    view.presentSubscriptionErrorMessage();
                }
                asyncView.setOnCompleteState();
            }

            @Override
            public void onInvalid(SubscriptionResult subscriptionResult) {
                view.presentInvalidSubscriptionMessage();
                asyncView.setOnCompleteState();
            }

            @Override
            public void onError() {
                view.presentUknownErrorMessage();
                asyncView.setOnCompleteState();
            }
        });
    }

    /**
     * Enqueues the subscribe request on Retrofit's background executor and only logs the outcome;
     * a non-2xx response still reaches onResponse and is logged as success.
     */
    void invokeSubscribeUserCall() {
        Call<Object> call = AppUserConsumeAPI.getInstance().invokeSubscribeUserCall();
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Log.d("CreditCard", "Subscribe User Success");
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.d("CreditCard", "Subscribe User Fail");
            }
        });
    }
}
