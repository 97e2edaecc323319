package com.cyvitia.showdomilhao.creditcard.presenter;

import android.app.Activity;
import android.util.Log;

import br.com.telnelin.validators.CreditCard;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraCard;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraCardHolder;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraExpirationDate;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.billing.KiwiBillingHelper;
import com.cyvitia.showdomilhao.core.billing.callback.CreateSubscriptionRequestCallback;
import com.cyvitia.showdomilhao.core.rest.api.AppUserConsumeAPI;
import com.cyvitia.showdomilhao.creditcard.CreditCardMVP;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.track.event.BillingEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Faz o papel do presenter na camada de credit card
 */
public class CreditCardActivityPresenter extends BasePresenter implements CreditCardMVP.Presenter {

    CreditCardMVP.View view;

    /**
     * Construtor básico da classe
     *
     * @param view instancia da view presenter View
     */
    public CreditCardActivityPresenter(CreditCardMVP.View view) {
        this.view = view;
    }


    /**
     * Evento acionado para confirmar pagamento com cartão de crédito
     *
     * @param activity    Instancia da Activity
     * @param cardNumber  String cardNumber
     * @param cardName    String cardName
     * @param expiration  String expiration
     * @param cardCvc     String cardCvc
     */
    @Override
    public void didConfirmPaymentClicked(Activity activity, String cardNumber, String cardName, String expiration, String cardCvc) {

        // Blocks the confirm button before validating so a second tap cannot start a second
        // payment; every path must restore it with setOnCompleteState.
        view.setOnLoadingState();

        if (view.validadeInformations()) {

            // Set before the payment result is known, and nothing in this class clears it when the
            // charge fails.
            SharedPrefsLoginSession.getInstance().setLoggedIn(true);

            invokeKiwiPayment(activity, cardNumber, cardName, expiration, cardCvc);

        } else {

            // Validation failed and no request is sent, so nothing else will re-enable the button.
            view.setOnCompleteState();
        }

    }

    /**
     * Prepara a chamada para o servidor da Kiwi, para analisar os dados do cartão de crédito
     *
     * @param activity   Instancia da Activity
     * @param cardNumber String cardNumber
     * @param cardName   String cardName
     * @param expiration String expiration
     * @param cardCvc    String cardCvc
     */
    void invokeKiwiPayment(Activity activity, String cardNumber, String cardName, String expiration, String cardCvc) {

        // Removendo espaços do cartão de crédito
        cardNumber = cardNumber.replaceAll("\\s+", "");

        // The brand is detected from the digits only and is used just for the tracking event.
        CreditCard creditCard = new CreditCard(cardNumber);

        String ccBrand = creditCard.getBrand().name();

        NexxeraCardHolder cardHolder = new NexxeraCardHolder(cardName, "", null);

        // Expects the masked "##/####" form: the text before "/" is the month and the text after
        // it is the year.
        NexxeraExpirationDate expirationDate = new NexxeraExpirationDate(expiration.split("/")[0],
                expiration.split("/")[1]);

        NexxeraCard nexxeraCard = new NexxeraCard(cardNumber, cardCvc, expirationDate, cardHolder);

        // Shown only after validation has passed; onResponse dismisses it.
        view.showLoadingIndicator();

        // The price literal is parsed again on success, so both places must change together.
        final BillingEvent billingEvent = new BillingEvent("9.90", "Cartão de crédito", ccBrand, null);

        billingEvent.send();

        // Enviando cartão de crédito para o servidor da Kiwi
        KiwiBillingHelper.createSubscription(activity, nexxeraCard, new CreateSubscriptionRequestCallback() {

            /**
             * Conclui operação da chamada ao servidor da KIWI
             *
             * @param response Response de acordo com o callback desejado
             */
            @Override
            public void onResponse(CreateCreditSubscriptionResponse response) {
                // Loading and button state are cleared first, whatever the status turns out to be.
                view.stopLoadingIndicator();
                view.setOnCompleteState();

                switch (response.getStatus()) {
                    case SUCCESS:
                        // The pro flag is set locally before the server is told; a failed
                        // subscribe call only logs and does not undo it.
                        SharedPrefsLoginSession.getInstance().setIsPro(true);

                        invokeSubscribeUserCall();
                        // Marks the same event as a success and sends it a second time, now with
                        // the merchant order id.
                        billingEvent.setBillingSuccess(response.getNexxeraMerchantOrderId(), Double.parseDouble("9.90")).send();
                        view.navigateToBillingSuccess();
                        break;

                    case ERROR_BILLING_NOT_AUTHORIZED:
                        view.presentNotAuthorizedError();
                        // The status id is sent with the event so refusals can be told apart from
                        // other failures.
                        billingEvent.setBillingProblem(response.getStatus().getId()).send();
                        break;

                    default:
                        view.presentUnknownError();
                        billingEvent.setBillingProblem(response.getStatus().getId()).send();
                        break;
                }
            }
        });
    }

    /**
     * Chama endpoint de API do servidor
     */
    void invokeSubscribeUserCall() {
        // The result is only logged; failures are neither retried nor shown to the user.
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
