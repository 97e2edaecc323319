/*
 * Refreshes one already-known subscription from the remote billing service by its id, stores the
 * returned copy locally and reports the result to a RestoreCallback. run() obtains a Response
 * directly from doPost through a BasicRequestHandler and checks isSuccessful itself, rather than
 * relying on success and error callbacks. A successful sync ends with onSubscriptionRestored. A
 * non-successful response, or any exception (including a failed parse wrapped as
 * BillingException), ends with onRestoreComplete instead.
 */
package com.drabeza.kiwi.sdk.billing;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.billing.model.BillingException;
import com.drabeza.kiwi.sdk.billing.model.RestoreCallback;
import com.drabeza.kiwi.sdk.billing.model.SyncSubscriptionRequest;
import com.drabeza.kiwi.sdk.billing.model.SyncSubscriptionResponse;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestException;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.ResponseBody;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Set;

/**
 * Handles the communication logic with remote to sync a single subscription.
 *
 */
public class SubscriptionSyncer implements Runnable {

    private final Context context;
    private final Subscription subscription;
    private final RestoreCallback listener;
    private final UserProfileManager userStore;
    private final UserContext userContext;
    private final DeviceInformation deviceContext;
    private final SdkConfig configProvider;
    private final RequestBodyMarshaller<SyncSubscriptionRequest> requestMarshaller;
    private final ResponseBodyUnmarshaller<SyncSubscriptionResponse> responseUnmarshaller;
    
    /**
     * Only stores references and looks up per-context instances. The sync happens when run() is
     * called.
     */
    public SubscriptionSyncer(Context context, Subscription subscription, RestoreCallback listener) {
        
        this.subscription = subscription;
        this.listener = listener;

        this.userStore = UserProfileManager.getInstance(context);
        this.userContext = UserContext.getInstance(context);
        this.deviceContext = DeviceInformation.getInstance(context);
        this.configProvider = SdkConfig.getInstance(context);

        this.requestMarshaller = new JsonBodyMarshaller<SyncSubscriptionRequest>();
        this.responseUnmarshaller = new JsonBodyUnmarshaller<SyncSubscriptionResponse>(SyncSubscriptionResponse.class);

        this.context = context;
    }

    @Override
    public void run() {
        try {
            // The request identifies the subscription only by its id, alongside the user and
            // install ids. No receipt or SKU is sent.
            SyncSubscriptionRequest request = new SyncSubscriptionRequest()
                    .withUserId(userContext.getUserId())
                    .withAppInstallId(deviceContext.getAppInstallId())
                    .withSubscriptionId(subscription.getId());

            // A null Response here would throw NullPointerException on isSuccessful and be
            // reported through the catch as a completed restore.
            Response response = sendSyncRequest(request);
            if (response.isSuccessful()) {
                // On success the listener is notified inside handleSyncResponse through
                // onSubscriptionRestored. onRestoreComplete is not called on this path.
                handleSyncResponse(response.body());
                KLog.d(this, "KIWI_SDK", "Subscription [id={0}, sku={1}, externalTransactionId={2}] was synchronized on remote successfully.",
                        subscription.getId(), subscription.getSku(), subscription.getExternalTransactionId());
            } else {
                KLog.d(this, "KIWI_SDK", "Subscription [id={0}, sku={1}, externalTransactionId={2}] was NOT synced on remote due an error on request. status={3}.",
                        subscription.getId(), subscription.getSku(), subscription.getExternalTransactionId(), response.code());
                // The HTTP code is only logged. The listener is told the restore is complete, with
                // no restored subscription.
                listener.onRestoreComplete();
            }

        } catch (Exception exception) {
            // Catches the BillingException thrown by handleSyncResponse as well as
            // request-building failures, so each failure yields exactly one onRestoreComplete.
            listener.onRestoreComplete();
            KLog.e(this, "KIWI_SDK", "Error trying sync subscription [id={0}, sku={1}, externalTransactionId={2}]. message={3}",
                    subscription.getId(), subscription.getSku(), subscription.getExternalTransactionId(), exception.getMessage(), exception);
        }
    }

    /**
     * Sends the sync request to the SYNC_SUBSCRIPTION endpoint and returns the resulting Response
     * to the caller instead of dispatching callbacks.
     */
    private Response sendSyncRequest(SyncSubscriptionRequest requestModel) {

        final String requestUrl = configProvider.getEndpointUrl(Endpoint.SYNC_SUBSCRIPTION);

        return RequestFactory.create(context, "sync-subscription", new BasicUrlBuilder(requestUrl).build())
                .withBody(requestModel, requestMarshaller, CompressPolicy.GZIP_IF_BETTER)
                .doPost(new BasicRequestHandler());
    }

    /**
     * Wraps every failure, including listener exceptions from storeSubscription, into a
     * BillingException carrying only the original message; the original exception is not attached
     * as a cause.
     */
    private void handleSyncResponse(ResponseBody body) throws BillingException {

        try {
            SyncSubscriptionResponse responseModel = body.asCustom(responseUnmarshaller);
            if (responseModel == null) {
                throw new HttpRequestException("Inconsistent state - sync subscription successfully but response was unsuccessfully parsed!");
            }

            KLog.d(this, "KIWI_SDK", "handlingSuccess {0}", responseModel);
            // A response without a subscription is rejected so that null is never added to the
            // stored set.
            if (responseModel.getSubscription() == null) {
                throw new HttpRequestException("Inconsistent state - sync subscription successfully but response was does not contains the subscription!");
            }
            storeSubscription(responseModel);

        } catch (Exception exception) {
            throw new BillingException("Error occur trying handle sync subscription success. message=" + exception.getMessage());
        }
    }

    /**
     * Replaces any equal stored subscription with the server's copy: Set.add would keep the old
     * element, so it is removed first. The set is persisted before the listener is told.
     */
    private void storeSubscription(SyncSubscriptionResponse responseModel) {
        Subscription subscription = responseModel.getSubscription();
        Set<Subscription> subscriptions = userStore.getSubscriptions();

        if (subscriptions.contains(subscription)) {
            subscriptions.remove(subscription);
        }
        subscriptions.add(subscription);
        userStore.storeSubscriptions(subscriptions);

        KLog.d(this, "KIWI_SDK", "New subscription stored locally successfully! {0}", subscription);
        listener.onSubscriptionRestored(subscription);
    }
}
