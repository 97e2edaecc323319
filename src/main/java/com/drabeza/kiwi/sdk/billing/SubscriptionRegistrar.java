/*
 * Registers or restores a subscription with the remote billing service and reports the outcome to
 * a SubscriptionCallback. run() builds the request from the user, device, subscription and session
 * media info. It picks the restore or register endpoint from the subscription's shouldBeRestored
 * flag, adds the platform id as a query parameter and POSTs the request as JSON. A successful HTTP
 * response goes to handleRegisterResponse, which stores REGISTERED or RESTORED subscriptions in
 * the local set, reports INVALID_SUBSCRIPTION with the server's subscription, and passes any other
 * status through. HTTP errors, parse failures and exceptions reach the listener as
 * OperationStatus.UNKNOWN.
 */
package com.drabeza.kiwi.sdk.billing;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription;
import com.drabeza.kiwi.sdk.billing.model.OperationStatus;
import com.drabeza.kiwi.sdk.billing.model.PurchaseRequest;
import com.drabeza.kiwi.sdk.billing.model.RegisterSubscriptionResponse;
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
 * Handles the communication logic with remote to subscription registrations.
 *
 */
public class SubscriptionRegistrar implements Runnable {

    private final Context context;
    /**
     * The client-side subscription being registered. Methods below declare a local of the same
     * name holding the server's Subscription.
     */
    private final UnregisteredSubscription subscription;
    private final SubscriptionCallback listener;
    private final UserProfileManager userStore;
    private final UserContext userContext;
    private final DeviceInformation deviceContext;
    private final SdkConfig configProvider;
    /**
     * The request body type is PurchaseRequest, marshalled to JSON per instance.
     */
    private final RequestBodyMarshaller<PurchaseRequest> requestMarshaller;
    private final ResponseBodyUnmarshaller<RegisterSubscriptionResponse> responseUnmarshaller;
    private final MediaTracker mediaInfoProvider;

    /**
     * Only stores references and looks up per-context instances. The request is built and sent
     * when run() is called.
     */
    public SubscriptionRegistrar(Context context, UnregisteredSubscription subscription, SubscriptionCallback listener) {

        this.listener = listener;
        this.subscription = subscription;

        this.userStore = UserProfileManager.getInstance(context);
        this.userContext = UserContext.getInstance(context);
        this.deviceContext = DeviceInformation.getInstance(context);
        this.configProvider = SdkConfig.getInstance(context);

        this.requestMarshaller = new JsonBodyMarshaller<PurchaseRequest>();
        this.responseUnmarshaller = new JsonBodyUnmarshaller<RegisterSubscriptionResponse>(RegisterSubscriptionResponse.class);

        this.mediaInfoProvider = MediaTracker.getInstance(context);

        this.context = context;
    }

    @Override
    public void run() {

        try {
            // No requester local time is sent here. The subscription type id is read eagerly, so a
            // null type throws NullPointerException and ends in the catch below.
            PurchaseRequest request = new PurchaseRequest()
                    .withUserId(userContext.getUserId())
                    .withAppInstallId(deviceContext.getAppInstallId())
                    .withSku(subscription.getSku())
                    .withExternalTransactionId(subscription.getExternalTransactionId())
                    .withReceiptData(subscription.getReceiptData())
                    .withSubscriptionType(subscription.getSubscriptionType().getId())
                    .withSessionMediaInfo(mediaInfoProvider.getSessionMediaInfo());

            // The Boolean may be null. Null and false both choose the register endpoint, and only
            // true chooses restore. Both paths use the same "register-subscription" request name.
            final String requestUrl = (subscription.getShouldBeRestored() != null && subscription.getShouldBeRestored())
                    ? configProvider.getEndpointUrl(Endpoint.RESTORE_SUBSCRIPTION)
                    : configProvider.getEndpointUrl(Endpoint.REGISTER_SUBSCRIPTION);

            // The platform id is stringified into the subscription_platform query parameter. A
            // null platform or id throws before any request is sent.
            RequestFactory.create(context, "register-subscription", new BasicUrlBuilder(requestUrl)
                    .addQueryParameter("subscription_platform", subscription.getSubscriptionPlatform().getId().toString())
                    .build())
                    .withBody(request, requestMarshaller, CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new RequestHandlerWithoutResult() {
                        @Override
                        public void handleSuccess(Response rawResponse) {
                            // The listener is passed in as the callback parameter. Status-only
                            // outcomes use that parameter, while the subscription results below
                            // use the field; both refer to the same object here.
                            handleRegisterResponse(rawResponse.body(), listener);
                            KLog.d(this, "KIWI_SDK", "Subscription [sku={0}, externalTransactionId={1}] was registered on remote successfully.",
                                    subscription.getSku(), subscription.getExternalTransactionId());
                        }

                        @Override
                        public void handleError(Response rawResponse) {
                            KLog.d(this, "KIWI_SDK", "Subscription [sku={0}, externalTransactionId={1}] was NOT registered on remote due an error on request. status={2}.",
                                    subscription.getSku(), subscription.getExternalTransactionId(), rawResponse.code());
                            // Only the generic UNKNOWN status reaches the listener. The HTTP code
                            // goes to the log alone.
                            listener.onOperationStatus(OperationStatus.UNKNOWN);
                        }
                    });

        } catch (Exception exception) {
            listener.onOperationStatus(OperationStatus.UNKNOWN);
            KLog.e(this, "KIWI_SDK", "Error trying register subscription [sku={0}, externalTransactionId={1}]. message={2}",
                    subscription.getSku(), subscription.getExternalTransactionId(), exception.getMessage(), exception);
        }
    }

    /**
     * Parses the body. A null model is rethrown as an HttpRequestException so it is handled like a
     * parse failure.
     */
    private void handleRegisterResponse(ResponseBody body, SubscriptionCallback callback) {

        try {
            RegisterSubscriptionResponse responseModel = body.asCustom(responseUnmarshaller);
            if (responseModel == null) {
                throw new HttpRequestException("Inconsistent state - register subscription successfully but response was unsuccessfully parsed!");
            }

            KLog.d(this, "KIWI_SDK", "handlingSuccess {0}", responseModel);
            // A missing status becomes UNKNOWN, which keeps the switch from throwing
            // NullPointerException and routes it to the default branch.
            OperationStatus status = (responseModel.getOperationStatus() != null) ? responseModel.getOperationStatus() : OperationStatus.UNKNOWN;

            // INVALID_PURCHASE is not a case here, unlike in OnDemandSubscriptionRegistrar. It
            // falls to default and is reported through onOperationStatus without a subscription.
            switch (status) {
                case REGISTERED:
                case RESTORED:
                    storeSubscription(responseModel);
                    break;
                case INVALID_SUBSCRIPTION:
                    handleInvalidSubscription(responseModel);
                    break;
                default:
                    callback.onOperationStatus(status);
                    break;
            }

        } catch (Exception exception) {
            // Failures from storing or from the listener's subscription callbacks also land here
            // and produce an UNKNOWN status callback.
            KLog.e(this, "KIWI_SDK", "Error trying register subscription [sku={0}, externalTransactionId={1}]. message={2}",
                    subscription.getSku(), subscription.getExternalTransactionId(), exception.getMessage(), exception);
            callback.onOperationStatus(OperationStatus.UNKNOWN);
        }
    }

    private void handleInvalidSubscription(RegisterSubscriptionResponse responseModel) {
        // This local shadows the UnregisteredSubscription field and holds the server-returned
        // Subscription, which is reported but never stored.
        Subscription subscription = responseModel.getSubscription();
        KLog.d(this, "KIWI_SDK", "Subscription was recognized as INVALID! {0}", subscription);
        listener.onSubscriptionResult(subscription, responseModel.getOperationStatus());
    }

    /**
     * Read-modify-write of the user's entire stored subscription set, followed by the success
     * callback.
     */
    private void storeSubscription(RegisterSubscriptionResponse responseModel) {
        Subscription subscription = responseModel.getSubscription();
        Set<Subscription> subscriptions = userStore.getSubscriptions();

        // Set.add keeps an existing equal element, so the stale entry is removed first to let the
        // server's copy replace it.
        if (subscriptions.contains(subscription)) {
            subscriptions.remove(subscription);
        }
        subscriptions.add(subscription);
        // The whole set is persisted before the listener is called, so the callback observes the
        // updated store.
        userStore.storeSubscriptions(subscriptions);

        KLog.d(this, "KIWI_SDK", "New subscription stored locally successfully! {0}", subscription);
        listener.onSubscriptionResult(subscription, responseModel.getOperationStatus());
    }

}
