/*
 * Registers a one-off purchase with the remote billing service and reports the outcome to a
 * PurchaseRegistrationCallback. run() builds the request body from the user, device and purchase,
 * adds the monetization platform id as a query parameter and POSTs it as JSON. On a successful
 * HTTP response, handleRegisterResponse maps the server's PurchaseStatus to either
 * onPurchaseRegistered or onPurchaseRegistrationFailed. No subscription set is written here. On
 * HTTP errors and exceptions a RegisterPurchaseResponse is built locally with status UNKNOWN, the
 * purchase's external transaction id and a message, so the failure callback gets the same shape as
 * a server reply.
 */
package com.drabeza.kiwi.sdk.billing;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.UnregisteredPurchase;
import com.drabeza.kiwi.sdk.billing.model.PurchaseRegistrationCallback;
import com.drabeza.kiwi.sdk.billing.model.RegisterPurchaseRequest;
import com.drabeza.kiwi.sdk.billing.model.RegisterPurchaseResponse;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.RequestHandlerWithoutResult;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.ResponseBody;
import com.drabeza.kiwi.sdk.util.http.HttpRequestException;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * Handles the communication logic with remote to purchase registrations.
 *
 */
public class PurchaseRegistrar implements Runnable {

    private final Context context;
    private final UnregisteredPurchase purchase;
    private final PurchaseRegistrationCallback listener;
    private final UserProfileManager userStore;
    private final UserContext userContext;
    private final DeviceInformation deviceContext;
    private final SdkConfig configProvider;
    /**
     * Per-instance JSON marshaller and unmarshaller typed to the purchase endpoint's models.
     */
    private final RequestBodyMarshaller<RegisterPurchaseRequest> requestMarshaller;
    private final ResponseBodyUnmarshaller<RegisterPurchaseResponse> responseUnmarshaller;
    
    /**
     * Only stores references and looks up per-context instances. Nothing is sent until run() is
     * called.
     */
    public PurchaseRegistrar(Context context, UnregisteredPurchase purchase, PurchaseRegistrationCallback listener) {

        this.listener = listener;
        this.purchase = purchase;

        this.userStore = UserProfileManager.getInstance(context);
        this.userContext = UserContext.getInstance(context);
        this.deviceContext = DeviceInformation.getInstance(context);
        this.configProvider = SdkConfig.getInstance(context);

        this.requestMarshaller = new JsonBodyMarshaller<RegisterPurchaseRequest>();
        this.responseUnmarshaller = new JsonBodyUnmarshaller<RegisterPurchaseResponse>(RegisterPurchaseResponse.class);

        this.context = context;
    }

    @Override
    public void run() {

        try {
            // Unlike the subscription registrars, the local time is sent in milliseconds with no
            // division, and no session media info or monetization platform goes in the body.
            RegisterPurchaseRequest requestModel = new RegisterPurchaseRequest()
                    .withUserId(userContext.getUserId())
                    .withAppInstallId(deviceContext.getAppInstallId())
                    .withSku(purchase.getSku())
                    .withExternalTransactionId(purchase.getExternalTransactionId())
                    .withReceiptData(purchase.getReceiptData())
                    .withRequesterLocalTime(System.currentTimeMillis());

            final String requestUrl = configProvider.getEndpointUrl(Endpoint.REGISTER_PURCHASE);

            // The platform id is stringified into the monetization_platform query parameter. A
            // null platform or id throws NullPointerException here, which the catch below turns
            // into a failure callback.
            RequestFactory.create(context, "register-purchase", new BasicUrlBuilder(requestUrl)
                    .addQueryParameter("monetization_platform", purchase.getMonetizationPlatform().getId().toString())
                    .build())
                    .withBody(requestModel, requestMarshaller, CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new RequestHandlerWithoutResult() {
                        @Override
                        public void handleSuccess(Response rawResponse) {
                            handleRegisterResponse(rawResponse.body());
                            KLog.d(this, "KIWI_SDK", "Purchase [sku={0}, externalTransactionId={1}] was registered on remote successfully.",
                                    purchase.getSku(), purchase.getExternalTransactionId());
                        }

                        @Override
                        public void handleError(Response rawResponse) {
                            KLog.d(this, "KIWI_SDK", "Purchase [sku={0}, externalTransactionId={1}] was NOT registered on remote due an error on request. status={2}.",
                                    purchase.getSku(), purchase.getExternalTransactionId(), rawResponse.code());
                            // Builds a synthetic failure response whose message carries the HTTP
                            // code, for example "http error: 503".
                            listener.onPurchaseRegistrationFailed(new RegisterPurchaseResponse()
                                    .withExternalTransactionId(purchase.getExternalTransactionId())
                                    .withStatus(RegisterPurchaseResponse.PurchaseStatus.UNKNOWN)
                                    .withMessage("http error: " + rawResponse.code()));
                        }
                    });

        } catch (Exception exception) {
            // The message is the exception's own message, which can be null for exceptions created
            // without one.
            listener.onPurchaseRegistrationFailed(new RegisterPurchaseResponse()
                    .withExternalTransactionId(purchase.getExternalTransactionId())
                    .withStatus(RegisterPurchaseResponse.PurchaseStatus.UNKNOWN)
                    .withMessage(exception.getMessage()));
            KLog.e(this, "KIWI_SDK", "Error trying register purchase [sku={0}, externalTransactionId={1}]. message={2}",
                    purchase.getSku(), purchase.getExternalTransactionId(), exception.getMessage(), exception);
        }
    }

    /**
     * Parses the success body. A null model is rethrown as an HttpRequestException so it follows
     * the same failure path as a parse error.
     */
    private void handleRegisterResponse(ResponseBody body) {

        try {
            RegisterPurchaseResponse responseModel = body.asCustom(responseUnmarshaller);
            if (responseModel == null) {
                throw new HttpRequestException("Inconsistent state - register purchase successfully but response was unsuccessfully parsed!");
            }

            KLog.d(this, "KIWI_SDK", "handlingSuccess {0}", responseModel);
            // There is no null guard on the status. A missing status makes the switch throw
            // NullPointerException, which the catch below reports as an UNKNOWN failure.
            switch (responseModel.getStatus()) {
                case SUCCESS:
                    handleRegisteredPurchase(responseModel);
                    break;
                // An invalid purchase is still delivered through onPurchaseRegistered, not the
                // failure callback. Callers must inspect the response status to tell it apart from
                // SUCCESS.
                case INVALID_PURCHASE:
                    handleInvalidPurchase(responseModel);
                    break;
                // These statuses, and any status not listed, are forwarded with the server's own
                // response object, keeping its status and message.
                case VERIFICATION_ERROR:
                case INTERNAL_ERROR:
                default:
                    listener.onPurchaseRegistrationFailed(responseModel);
                    break;
            }

        } catch (Exception exception) {
            KLog.e(this, "KIWI_SDK", "Error trying register purchase [sku={0}, externalTransactionId={1}]. message={2}",
                    purchase.getSku(), purchase.getExternalTransactionId(), exception.getMessage(), exception);
            // Covers parse failures and exceptions thrown by listener callbacks above. The message
            // is, for example, the "Inconsistent state" text when the body parsed to null.
            listener.onPurchaseRegistrationFailed(new RegisterPurchaseResponse()
                    .withStatus(RegisterPurchaseResponse.PurchaseStatus.UNKNOWN)
                    .withExternalTransactionId(purchase.getExternalTransactionId())
                    .withMessage(exception.getMessage()));
        }
    }

    /**
     * Only logs and forwards the response. The INVALID_PURCHASE status inside it is what marks it
     * as invalid for the caller.
     */
    private void handleInvalidPurchase(RegisterPurchaseResponse responseModel) {
        KLog.d(this, "KIWI_SDK", "Purchase was recognized as INVALID! externalTransactionid={0}", responseModel.getExternalTransactionId());
        listener.onPurchaseRegistered(responseModel);
    }

    /**
     * Forwards the server response unchanged to the success callback.
     */
    private void handleRegisteredPurchase(RegisterPurchaseResponse responseModel) {
        KLog.d(this, "KIWI_SDK", "New registered successfully! externalTransactionId={0}", responseModel.getExternalTransactionId());
        listener.onPurchaseRegistered(responseModel);
    }
}
