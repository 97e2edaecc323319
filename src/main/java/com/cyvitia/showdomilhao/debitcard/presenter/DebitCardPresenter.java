package com.cyvitia.showdomilhao.debitcard.presenter;

import android.util.Log;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateDebitSubscriptionResponse;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.billing.KiwiBillingHelper;
import com.cyvitia.showdomilhao.core.billing.callback.CreateDebitCardSubscriptionCallback;
import com.cyvitia.showdomilhao.core.rest.api.AppUserConsumeAPI;
import com.cyvitia.showdomilhao.debitcard.DebitCardMVP;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DebitCardPresenter extends BasePresenter implements DebitCardMVP.Presenter {

    DebitCardMVP.View view;

    public DebitCardPresenter(DebitCardMVP.View view) {
        this.view = view;
    }

    @Override
    public void beginDebitCardFlow(String creditCardNumber, String creditCardValidity, String creditCardOwner, String creditCardSecureCode) {
        //Check beforeHand if all information was properly filled
        if(validateFields(creditCardNumber, creditCardValidity, creditCardOwner, creditCardSecureCode)) {
            view.showProgressBar();
            // The helper takes owner before validity, so the argument order here differs from this
            // method's own parameter order.
            KiwiBillingHelper.createDebitCardSubscription(creditCardNumber, creditCardOwner, creditCardValidity, creditCardSecureCode,"sdm://debit", new CreateDebitCardSubscriptionCallback() {
                @Override
                public void onResponse(CreateDebitSubscriptionResponse kiwiResponse) {
                    //Interact with UI in different ways depending on the response we got from Nexxera
                    DebitCardPresenter.this.view.hideProgressBar();
                    // The bar is hidden before this switch, so each branch only decides which
                    // screen or message comes next.
                    switch (kiwiResponse.getStatus()) {
                        // The subscribe-user request is only enqueued, not awaited, so the view
                        // moves to the authorization warning right away whatever that request
                        // later returns.
                        case SUCCESS:
                            //After we receive the authorizeUrl string,
                            //We must notify our end that we are processing the client pro subscription.
                            DebitCardPresenter.this.invokeSubscribeUserCall();
                            //Show the authorization warning, passing along the authorization URL
                            DebitCardPresenter.this.view.navigateToDebitAuthorizationWarning(kiwiResponse.getAuthorizeUrl());
                            break;
                        case ERROR_BILLING_NOT_AUTHORIZED:
                            DebitCardPresenter.this.view.presentPaymentNotAuthorizedError();
                            break;
                        default:
                            DebitCardPresenter.this.view.presentDefaultError();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Checks the fields in a fixed order and reports only the first empty one before returning
     * false. For example, with an empty number and an empty owner, only number_required is shown.
     * Only isEmpty is tested, so a value made of spaces passes.
     */
    @Override
    public boolean validateFields(String creditCardNumber, String creditCardValidity, String creditCardOwner, String creditCardSecureCode) {
        //Check that none of the fields was left empty
        if(creditCardNumber.isEmpty()) {
            view.presentStringResourceMessage(R.string.number_required);
        } else if(creditCardValidity.isEmpty()) {
            view.presentStringResourceMessage(R.string.expiration_required);
        } else if(creditCardOwner.isEmpty()) {
            view.presentStringResourceMessage(R.string.name_required);
        } else if(creditCardSecureCode.isEmpty()) {
            view.presentStringResourceMessage(R.string.secure_core_required);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Only logs the outcome: neither success nor failure changes the view or stops the flow that
     * called it.
     */
    void invokeSubscribeUserCall() {
        AppUserConsumeAPI.getInstance().invokeSubscribeUserCall().enqueue(new Callback<Object>() {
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
