/*
 * Registers one on-demand subscription purchase with the remote billing service and reports the
 * outcome to a SubscriptionCallback. The constructor captures the purchase and listener and looks
 * up per-context instances for the user id, install id, endpoint URLs, session media info and the
 * local subscription store. run() builds the request, POSTs it as JSON and hands a successful HTTP
 * response to handleRegisterResponse. That method either merges the returned subscription into the
 * stored set, reports an invalid result, or passes on a bare status. HTTP errors, unparseable
 * bodies and thrown exceptions all reach the listener as OperationStatus.UNKNOWN.
 */
package com.drabeza.kiwi.sdk.billing;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UnregisteredPurchase;
import com.drabeza.kiwi.sdk.billing.model.OperationStatus;
import com.drabeza.kiwi.sdk.billing.model.RegisterOnDemandSubscriptionRequest;
import com.drabeza.kiwi.sdk.billing.model.RegisterOnDemandSubscriptionResponse;
import com.drabeza.kiwi.sdk.billing.model.SubscriptionCallback;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.media.MediaTracker;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestException;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.RequestHandlerWithoutResult;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.ResponseBody;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Set;

/**
 * Handles the communication logic with remote to ondemand-subscription registrations.
 *
 */
public class OnDemandSubscriptionRegistrar implements Runnable {

    private final Context context;
    private final UnregisteredPurchase purchase;
    private final SubscriptionCallback listener;
    private final UserProfileManager userStore;
    private final UserContext userContext;
    private final DeviceInformation deviceContext;
    private final SdkConfig configProvider;
    /**
     * The JSON marshaller and unmarshaller are created per instance and typed to this endpoint's
     * request and response models.
     */
    private final RequestBodyMarshaller<RegisterOnDemandSubscriptionRequest> requestMarshaller;
    private final ResponseBodyUnmarshaller<RegisterOnDemandSubscriptionResponse> responseUnmarshaller;
    /**
     * Supplies the session media info that is attached to every registration request.
     */
    private final MediaTracker mediaInfoProvider;

    /**
     * Only captures references and looks up instances. No request is built or sent until run() is
     * called.
     */
    public OnDemandSubscriptionRegistrar(Context context, UnregisteredPurchase purchase, SubscriptionCallback listener) {

        this.listener = listener;
        this.userStore = UserProfileManager.getInstance(context);
        this.userContext = UserContext.getInstance(context);
        this.deviceContext = DeviceInformation.getInstance(context);
        this.configProvider = SdkConfig.getInstance(context);

        this.requestMarshaller = new JsonBodyMarshaller<RegisterOnDemandSubscriptionRequest>();
        this.responseUnmarshaller = new JsonBodyUnmarshaller<RegisterOnDemandSubscriptionResponse>(RegisterOnDemandSubscriptionResponse.class);

        this.mediaInfoProvider = MediaTracker.getInstance(context);

        this.context = context;
        this.purchase = purchase;
    }

    @Override
    public void run() {

        try {
            // Requester local time is sent in whole seconds: integer division truncates, so
            // 12345678 ms becomes 12345. PurchaseRegistrar sends raw milliseconds instead. The
            // monetization platform travels in the body here rather than as a query parameter.
            RegisterOnDemandSubscriptionRequest requestModel = new RegisterOnDemandSubscriptionRequest()
                    .withUserId(userContext.getUserId())
                    .withAppInstallId(deviceContext.getAppInstallId())
                    .withSku(purchase.getSku())
                    .withExternalTransactionId(purchase.getExternalTransactionId())
                    .withReceiptData(purchase.getReceiptData())
                    .withMonetizationPlatform(purchase.getMonetizationPlatform())
                    .withSessionMediaInfo(mediaInfoProvider.getSessionMediaInfo())
                    .withRequesterLocalTime(System.currentTimeMillis() / 1000);

            final String requestUrl = configProvider.getEndpointUrl(Endpoint.REGISTER_ON_DEMAND_SUBSCRIPTION);

            // Building, sending and handler dispatch all sit inside the try. A failure reading
            // user, device, purchase or config values, or anything doPost lets escape, lands in
            // the catch below.
            RequestFactory.create(context, "register-on-demand-subscription", new BasicUrlBuilder(requestUrl).build())
                    .withBody(requestModel, requestMarshaller, CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new RequestHandlerWithoutResult() {
                        @Override
                        public void handleSuccess(Response rawResponse) {
                            // The response is handled before this log line runs. By the time it
                            // prints, the listener has already been called, because
                            // handleRegisterResponse catches its own failures.
                            handleRegisterResponse(rawResponse.body());
                            KLog.d(this, "KIWI_SDK", "OnDemand Subscription [sku={0}, externalTransactionId={1}] register request was processed successfully.",
                                    purchase.getSku(), purchase.getExternalTransactionId());
                        }

                        @Override
                        public void handleError(Response rawResponse) {
                            KLog.d(this, "KIWI_SDK", "OnDemand Subscription [sku={0}, externalTransactionId={1}] was NOT registered on remote due an error on request. status={2}.",
                                    purchase.getSku(), purchase.getExternalTransactionId(), rawResponse.code());
                            // The HTTP status code is only logged. The listener receives the
                            // generic UNKNOWN status and nothing that tells a network error apart
                            // from a server error.
                            listener.onOperationStatus(OperationStatus.UNKNOWN);
                        }
                    });

        } catch (Exception exception) {
            // The listener is notified before logging, so the caller learns of the failure even if
            // logging itself throws.
            listener.onOperationStatus(OperationStatus.UNKNOWN);
            KLog.e(this, "KIWI_SDK", "Error trying register onDemand subscription [sku={0}, externalTransactionId={1}]. message={2}",
                    purchase.getSku(), purchase.getExternalTransactionId(), exception.getMessage(), exception);
        }
    }

    /**
     * Parses the body with the JSON unmarshaller. A null model is turned into an
     * HttpRequestException so it takes the same catch path as a parse exception.
     */
    private void handleRegisterResponse(ResponseBody body) {

        try {
            RegisterOnDemandSubscriptionResponse responseModel = body.asCustom(responseUnmarshaller);
            if (responseModel == null) {
                throw new HttpRequestException("Inconsistent state - register on demand subscription successfully but response was unsuccessfully parsed!");
            }
            KLog.d(this, "KIWI_SDK", "Response from billingOnDemandSubscription register flow: {0}", responseModel);

            // A response without an operation status is mapped to UNKNOWN so the switch never
            // receives null; switching on a null enum would throw NullPointerException.
            OperationStatus status = (responseModel.getOperationStatus() != null) ? responseModel.getOperationStatus() : OperationStatus.UNKNOWN;

            // REGISTERED and RESTORED are persisted locally. INVALID_SUBSCRIPTION and
            // INVALID_PURCHASE are reported with the server's subscription. Every other status,
            // UNKNOWN included, goes to onOperationStatus with no subscription.
            switch (status) {
                case REGISTERED:
                case RESTORED:
                    storeSubscription(responseModel);
                    break;
                case INVALID_SUBSCRIPTION:
                case INVALID_PURCHASE:
                    handleInvalidSubscription(responseModel);
                    break;
                default:
                    listener.onOperationStatus(status);
                    break;
            }

        } catch (Exception exception) {
            // Failures inside storeSubscription or handleInvalidSubscription also end here,
            // including exceptions thrown by the listener's own onSubscriptionResult. Each of them
            // produces an UNKNOWN status callback.
            KLog.e(this, "KIWI_SDK", "Error trying register onDemand subscription [sku={0}, externalTransactionId={1}]. message={2}",
                    purchase.getSku(), purchase.getExternalTransactionId(), exception.getMessage(), exception);
            listener.onOperationStatus(OperationStatus.UNKNOWN);
        }
    }

    /**
     * The returned subscription, which may be null, is forwarded as-is and is not stored locally.
     * The listener still receives the server's original status rather than a mapped one.
     */
    private void handleInvalidSubscription(RegisterOnDemandSubscriptionResponse responseModel) {
        Subscription subscription = responseModel.getSubscription();
        KLog.d(this, "KIWI_SDK", "OnDemand Subscription was recognized as INVALID! {0}", subscription);
        listener.onSubscriptionResult(subscription, responseModel.getOperationStatus());
    }

    /**
     * Performs a read-modify-write of the user's whole stored subscription set.
     */
    private void storeSubscription(RegisterOnDemandSubscriptionResponse responseModel) {
        Subscription subscription = responseModel.getSubscription();
        Set<Subscription> subscriptions = userStore.getSubscriptions();

        // Set.add leaves an existing equal element untouched. Removing the equal entry first lets
        // the fresh server copy replace the stale one.
        if (subscriptions.contains(subscription)) {
            subscriptions.remove(subscription);
        }
        subscriptions.add(subscription);
        // The full set is written back, and only afterwards is the listener told of the result. A
        // caller reacting to the callback therefore already sees the new subscription in the
        // store.
        userStore.storeSubscriptions(subscriptions);

        KLog.d(this, "KIWI_SDK", "New subscription stored locally successfully! {0}", subscription);
        listener.onSubscriptionResult(subscription, responseModel.getOperationStatus());
    }

}
