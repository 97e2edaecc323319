/*
 * Implements subscription operations against a payment backend: creating credit-card, debit and
 * gift-card subscriptions, changing a plan, cancelling and reactivating. Each public operation
 * submits a task to one shared single-thread executor and returns a Future at once. The task
 * checks its input and the logged-in account, then builds a transfer object from the caller's data
 * plus user info read from KiwiSDK. It passes that object to a matching private perform method,
 * which POSTs it through HttpRequestExecutor, parses the reply into a response transfer object,
 * and throws NetworkUnavailableException when no result comes back. The task maps the transfer
 * object's status to the public status enum and catches exceptions, so the Future yields a status
 * rather than an error; instances come only from getInstance, which caches the first one it
 * builds.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.provider.purchase.core.util.KiwiAccountHelper;
import com.drabeza.kiwi.sdk.provider.purchase.core.util.KiwiMediaTrackHelper;
import com.drabeza.kiwi.sdk.provider.purchase.core.util.KiwiUserInfoHelper;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.KiwiPurchaseNexxera;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CancelSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CancelSubscriptionResultStatus;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.ChangeSubscriptionPlanResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.ChangeSubscriptionPlanResultStatus;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionResponseStatus;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateDebitSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateDebitSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateDebitSubscriptionResponseStatus;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateGiftCardSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateGiftCardSubscriptionStatus;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.ReactivateSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.ReactivateSubscriptionResultStatus;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.exception.NetworkUnavailableException;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.context.KiwiPurchaseNexxeraConfig;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraCancelSubscriptionRequestTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraCancelSubscriptionResponseTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraCancelSubscriptionStatusTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraChangeSubscriptionPlanRequestTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraChangeSubscriptionPlanResponseTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraChangeSubscriptionPlanStatusTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraCreateCreditSubscriptionResponseTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraCreateCreditSubscriptionStatusTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraCreateDebitSubscriptionResponseStatusTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraCreateDebitSubscriptionResponseTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraCreateGiftCardSubscriptionRequestTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraCreateGiftCardSubscriptionResponseTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraCreateGiftCardSubscriptionStatusTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraCreateSubscriptionRequestTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraReactivateSubscriptionRequestTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraReactivateSubscriptionResponseTO;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to.NexxeraReactivateSubscriptionStatusTO;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.Headers;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.Request;
import com.drabeza.kiwi.sdk.util.http.RequestHandler;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Keeps no per-call state: the only instance fields are the three final ones set once in the
 * private constructor, so the queued tasks read them without changing them.
 */
public class KiwiPurchaseNexxeraImpl implements KiwiPurchaseNexxera {

    /**
     * Cached result of the first getInstance call, either this class or
     * NullKiwiPurchaseNexxeraImpl. It is assigned only while still null, so once set it is not
     * replaced and the arguments of later getInstance calls are ignored.
     */
    private static KiwiPurchaseNexxera instance;

    /**
     * Static and created by the constructor, so it is set only after this class has been
     * constructed. With one thread, submitted tasks run one after another in submission order: a
     * cancel queued after a create does not start until the create, including its HTTP round trip,
     * has finished.
     */
    private static ExecutorService executorService;

    /**
     * Android context handed to HttpRequestExecutor.postRequest on every request, kept for the
     * life of the cached instance.
     */
    private final Context context;

    /**
     * Used at call time to read the account profile, user info and media info, and on every
     * request to supply the application key header.
     */
    private final KiwiSDK kiwiSDK;

    /**
     * Source of the endpoint URL for each of the six operations, obtained once at construction
     * from the same SDK.
     */
    private final KiwiPurchaseNexxeraConfig nexxeraConfig;

    /**
     * Private, so instances come only from getInstance, which calls it only after checking that
     * kiwiSDK is non-null and reports successful initialization. It reads the config, logs the
     * start-up, then builds the executor.
     */
    private KiwiPurchaseNexxeraImpl(Context context, KiwiSDK kiwiSDK) {
        this.context = context;
        this.kiwiSDK = kiwiSDK;
        // Bound to the SDK that passed the initialization check in getInstance, so every endpoint
        // used later comes from that SDK's configuration.
        this.nexxeraConfig = KiwiPurchaseNexxeraConfig.getInstance(kiwiSDK);
        KLog.i(KiwiPurchaseNexxeraImpl.class, "KIWI_SDK_PP_NEXXERA", "KiwiPurchaseNexxera initializing. Version: {0}", "0.3.20-SNAPSHOT");
        // A fixed pool of size one serialises every operation of this class. A larger pool would
        // let requests run concurrently and change the order in which their effects reach the
        // server.
        executorService = Executors.newFixedThreadPool(1);
    }

    /**
     * Returns the cached instance if there is one; otherwise it picks the implementation from the
     * SDK state. Example: a first call with an SDK whose initializedSuccessfuly() is false caches
     * NullKiwiPurchaseNexxeraImpl, and a later call with an initialized SDK still returns that
     * same object, because the branch below runs only while instance is null.
     */
    public static KiwiPurchaseNexxera getInstance(Context context, KiwiSDK kiwiSDK) {
        if (instance == null) {
            // Short-circuit order matters here: kiwiSDK is tested for null before
            // initializedSuccessfuly() is called on it.
            if (kiwiSDK == null || !kiwiSDK.initializedSuccessfuly()) {
                KLog.e(KiwiPurchaseNexxeraImpl.class, "KIWI_SDK_PP_NEXXERA", "Kiwi SDK was not initialized successfully. " +
                        "Therefore, KiwiPurchaseNexxera cannot start successfully. An ineffective instance of KiwiPurchaseNexxera will be used");
                // Fallback so callers still receive an object of the interface type when the SDK
                // cannot be used; the error log above states that this instance is ineffective.
                instance = new NullKiwiPurchaseNexxeraImpl();
            } else {
                instance = new KiwiPurchaseNexxeraImpl(context, kiwiSDK);
            }
        }
        return instance;
    }

    /**
     * Credit-card path. The Future completes with a response whose status gives the outcome:
     * invalid input, no logged-in account, no HTTP result and any other exception each map to
     * their own status instead of failing the Future. Calling get() on it blocks until every
     * operation queued earlier, and then this one, has finished.
     */
    @Override
    public Future<CreateCreditSubscriptionResponse> createCreditSubscription(final CreateCreditSubscriptionRequest request) {
        // Everything inside this Callable, including the SDK helper lookups and the HTTP exchange,
        // runs on the executor thread, not on the caller's thread.
        return executorService.submit(new Callable<CreateCreditSubscriptionResponse>() {
            @Override
            public CreateCreditSubscriptionResponse call() throws Exception {
                try {
                    KLog.i(this, "KIWI_SDK_PP_NEXXERA", "Will create nexxera subscription using: {0}", request);
                    // Checked first, before any SDK lookup or network work. A null request, or one
                    // whose isValid() returns false, yields ERROR_INVALID_PARAMETERS at once; what
                    // counts as valid is decided by the request class.
                    if (request == null || !request.isValid()) {
                        return new CreateCreditSubscriptionResponse()
                                .withStatus(CreateCreditSubscriptionResponseStatus.ERROR_INVALID_PARAMETERS)
                                .withStatusMessage("Missing mandatory parameters");
                    }
                    // A null profile is taken to mean no user is logged in and ends the call with
                    // ERROR_NOT_LOGGED_IN. Otherwise the profile is also passed into the transfer
                    // object below.
                    AccountProfile accountProfile = KiwiAccountHelper.retrieveAccountProfile(kiwiSDK);
                    if (accountProfile == null) {
                        KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Needs to be logged to an SBT account before trying to create a nexxera subscription");
                        return new CreateCreditSubscriptionResponse()
                                .withStatus(CreateCreditSubscriptionResponseStatus.ERROR_NOT_LOGGED_IN)
                                .withStatusMessage("Needs to be logged to an SBT account before trying to create a nexxera subscription");
                    }
                    // User and media info are read when the task runs, not when
                    // createCreditSubscription was called, so with other tasks queued ahead they
                    // reflect the SDK state at execution time.
                    UserInfo userInfo = KiwiUserInfoHelper.retrieveUserInfo(kiwiSDK);
                    MediaInfo sessionMediaInfo = KiwiMediaTrackHelper.retrieveMediaInfo(kiwiSDK);
                    // The same builder serves credit and debit. Here installments are passed and
                    // the callback URL is null, while createDebitSubscription passes null
                    // installments and a callback URL.
                    NexxeraCreateSubscriptionRequestTO requestTO = NexxeraCreateSubscriptionRequestTO.buildFromNexxeraCreateSubscriptionRequest(request, userInfo, sessionMediaInfo, accountProfile, request.getInstallments(), null);
                    // Throws NetworkUnavailableException when HttpRequestExecutor gives back null.
                    // Otherwise the result is non-null, because perform returns only a non-null
                    // object.
                    NexxeraCreateCreditSubscriptionResponseTO responseTO = performCreateSubscriptionRequest(requestTO);
                    // parseStatusTO converts the wire status into
                    // CreateCreditSubscriptionResponseStatus. The message, merchant order id and
                    // subscription are copied across as received.
                    return new CreateCreditSubscriptionResponse()
                            .withStatus(NexxeraCreateCreditSubscriptionStatusTO.parseStatusTO(responseTO.getStatus()))
                            .withStatusMessage(responseTO.getStatusMessage())
                            .withNexxeraMerchantOrderId(responseTO.getNexxeraMerchantOrderId())
                            .withSubscription(responseTO.getSubscription());
                } catch (NetworkUnavailableException e) {
                    // Reached only when perform got no object back at all. A server reply carrying
                    // an error status is not handled here; it flows through parseStatusTO above.
                    KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Error trying to connect with Kiwi");
                    return new CreateCreditSubscriptionResponse()
                            .withStatus(CreateCreditSubscriptionResponseStatus.NETWORK_ERROR)
                            .withStatusMessage("Error trying to connect with kiwi server to perform request");
                } catch (Exception e) {
                    // Catches any other exception thrown inside the task, for example from the SDK
                    // helpers or the HTTP layer, and reports UNKNOWN_ERROR with the exception's
                    // message appended to the status text.
                    KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Unknown error happened while trying to create nexxera subscription: {0}", e);
                    return new CreateCreditSubscriptionResponse()
                            .withStatus(CreateCreditSubscriptionResponseStatus.UNKNOWN_ERROR)
                            .withStatusMessage("Unknown error happened while trying to create nexxera subscription. Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Runs on the executor thread and blocks until the exchange completes. The inner Callable is
     * handed to HttpRequestExecutor.postRequest, which decides when and how it runs. Whatever
     * non-null object postRequest returns is passed back; a null result becomes
     * NetworkUnavailableException.
     */
    private NexxeraCreateCreditSubscriptionResponseTO performCreateSubscriptionRequest(final NexxeraCreateSubscriptionRequestTO request) throws NetworkUnavailableException {
        // The request-name constant is passed both here and to the Request below, so both carry
        // the same label. The third argument is null for all six operations.
        NexxeraCreateCreditSubscriptionResponseTO response = HttpRequestExecutor.postRequest(
                HTTP_REQUEST_NAME_CREATE_SUBSCRIPTION,
                context,
                null,
                new Callable<NexxeraCreateCreditSubscriptionResponseTO>() {
                    @Override
                    public NexxeraCreateCreditSubscriptionResponseTO call() throws Exception {
                        // Builds the POST from the configured endpoint. The transfer object is
                        // serialised by its own marshaller, compressed with GZIP_IF_BETTER, and
                        // sent with the SDK's application key in the headers.
                        return new Request(HTTP_REQUEST_NAME_CREATE_SUBSCRIPTION, new BasicUrlBuilder(nexxeraConfig.getCreateCreditSubscriptionEndpoint()).build())
                                .withBody(request, NexxeraCreateSubscriptionRequestTO.requestBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                                .withHeaders(Headers.create().withApplicationKey(kiwiSDK.config().getApplicationKey()))
                                .doPost(new RequestHandler<NexxeraCreateCreditSubscriptionResponseTO>() {
                                    // onSuccess and onError both route to handleResponse, so a
                                    // non-success reply is still parsed for a status and message
                                    // instead of being dropped. A server error body that carries a
                                    // status reaches the caller through parseStatusTO.
                                    @Override
                                    public NexxeraCreateCreditSubscriptionResponseTO onSuccess(Response response) throws Exception {
                                        return handleResponse(response);
                                    }

                                    @Override
                                    public NexxeraCreateCreditSubscriptionResponseTO onError(Response response) {
                                        return handleResponse(response);
                                    }

                                    // Fallback object this handler offers to the request layer. It
                                    // carries GENERIC_ERROR, which the task maps through
                                    // parseStatusTO like any other status.
                                    @Override
                                    public NexxeraCreateCreditSubscriptionResponseTO getDefaultReturnValue() {
                                        return new NexxeraCreateCreditSubscriptionResponseTO()
                                                .withStatus(NexxeraCreateCreditSubscriptionStatusTO.GENERIC_ERROR)
                                                .withStatusMessage("Unknown error");
                                    }

                                    // Parses the body with the response unmarshaller and always
                                    // returns a non-null object with a non-null status. Example: a
                                    // body that unmarshals to null, or to an object with no
                                    // status, becomes ERROR_PARSING_RESPONSE with a fixed message.
                                    // Any object produced by this method therefore carries a
                                    // status the task can map.
                                    private NexxeraCreateCreditSubscriptionResponseTO handleResponse(Response response) {
                                        NexxeraCreateCreditSubscriptionResponseTO parsedResponse =
                                                response.body().asCustom(NexxeraCreateCreditSubscriptionResponseTO.responseBodyUnmarshaller);
                                        KLog.d(this, "KIWI_SDK_PP_NEXXERA", "Nexxera subscribe response {0}", parsedResponse);
                                        if (parsedResponse == null || parsedResponse.getStatus() == null) {
                                            parsedResponse = new NexxeraCreateCreditSubscriptionResponseTO()
                                                    .withStatus(NexxeraCreateCreditSubscriptionStatusTO.ERROR_PARSING_RESPONSE)
                                                    .withStatusMessage("Error parsing nexxera subscribe response");
                                        }
                                        return parsedResponse;
                                    }
                                });
                    }
                });
        // Null is the only failure signal this method checks. The caller's catch turns the
        // resulting exception into NETWORK_ERROR.
        if (response == null) {
            throw new NetworkUnavailableException();
        }
        return response;
    }

    /**
     * Debit path, following the same flow as createCreditSubscription with its own status enum. A
     * result carries an authorize URL and a payment token instead of an order id and a
     * subscription.
     */
    @Override
    public Future<CreateDebitSubscriptionResponse> createDebitSubscription(final CreateDebitSubscriptionRequest request) {
        return executorService.submit(new Callable<CreateDebitSubscriptionResponse>() {
            @Override
            public CreateDebitSubscriptionResponse call() throws Exception {
                try {
                    KLog.i(this, "KIWI_SDK_PP_NEXXERA", "Will create nexxera subscription using: {0}", request);
                    // Same early validation: a null or invalid request returns
                    // ERROR_INVALID_PARAMETERS without touching the SDK or the network.
                    if (request == null || !request.isValid()) {
                        return new CreateDebitSubscriptionResponse()
                                .withStatus(CreateDebitSubscriptionResponseStatus.ERROR_INVALID_PARAMETERS)
                                .withStatusMessage("Missing mandatory parameters");
                    }
                    AccountProfile accountProfile = KiwiAccountHelper.retrieveAccountProfile(kiwiSDK);
                    if (accountProfile == null) {
                        KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Needs to be logged to an SBT account before trying to create a nexxera subscription");
                        return new CreateDebitSubscriptionResponse()
                                .withStatus(CreateDebitSubscriptionResponseStatus.ERROR_NOT_LOGGED_IN)
                                .withStatusMessage("Needs to be logged to an SBT account before trying to create a nexxera subscription");
                    }
                    UserInfo userInfo = KiwiUserInfoHelper.retrieveUserInfo(kiwiSDK);
                    MediaInfo sessionMediaInfo = KiwiMediaTrackHelper.retrieveMediaInfo(kiwiSDK);
                    // Debit requests carry the caller's callback URL and no installments. The last
                    // two builder arguments are installments, then callback URL.
                    NexxeraCreateSubscriptionRequestTO requestTO = NexxeraCreateSubscriptionRequestTO.buildFromNexxeraCreateSubscriptionRequest(request, userInfo, sessionMediaInfo, accountProfile, null, request.getCallbackUrl());
                    NexxeraCreateDebitSubscriptionResponseTO responseTO = performCreateDebitSubscriptionRequest(requestTO);
                    // The authorize URL and payment token are copied through as received; this
                    // code neither opens nor checks them.
                    return new CreateDebitSubscriptionResponse()
                            .withStatus(NexxeraCreateDebitSubscriptionResponseStatusTO.parseStatusTO(responseTO.getStatus()))
                            .withStatusMessage(responseTO.getStatusMessage())
                            .withAuthorizeUrl(responseTO.getAuthorizeUrl())
                            .withPaymentToken(responseTO.getPaymentToken());
                } catch (NetworkUnavailableException e) {
                    KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Error trying to connect with Kiwi");
                    return new CreateDebitSubscriptionResponse()
                            .withStatus(CreateDebitSubscriptionResponseStatus.NETWORK_ERROR)
                            .withStatusMessage("Error trying to connect with kiwi server to perform request");
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Unknown error happened while trying to create nexxera subscription: {0}", e);
                    return new CreateDebitSubscriptionResponse()
                            .withStatus(CreateDebitSubscriptionResponseStatus.UNKNOWN_ERROR)
                            .withStatusMessage("Unknown error happened while trying to create nexxera subscription. Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Mirrors performCreateSubscriptionRequest but posts to the debit endpoint under its own
     * request name and unmarshals a debit response. The null-to-NetworkUnavailableException rule
     * is the same.
     */
    private NexxeraCreateDebitSubscriptionResponseTO performCreateDebitSubscriptionRequest(final NexxeraCreateSubscriptionRequestTO request) throws NetworkUnavailableException {
        NexxeraCreateDebitSubscriptionResponseTO response = HttpRequestExecutor.postRequest(
                HTTP_REQUEST_NAME_CREATE_DEBIT_SUBSCRIPTION,
                context,
                null,
                new Callable<NexxeraCreateDebitSubscriptionResponseTO>() {
                    @Override
                    public NexxeraCreateDebitSubscriptionResponseTO call() throws Exception {
                        return new Request(
                                HTTP_REQUEST_NAME_CREATE_DEBIT_SUBSCRIPTION,
                                new BasicUrlBuilder(nexxeraConfig.getCreateDebitSubscriptionEndpoint()).build())
                                .withBody(request, NexxeraCreateSubscriptionRequestTO.requestBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                                .withHeaders(Headers.create().withApplicationKey(kiwiSDK.config().getApplicationKey()))
                                .doPost(new RequestHandler<NexxeraCreateDebitSubscriptionResponseTO>() {
                                    @Override
                                    public NexxeraCreateDebitSubscriptionResponseTO onSuccess(Response response) throws Exception {
                                        return handleResponse(response);
                                    }

                                    @Override
                                    public NexxeraCreateDebitSubscriptionResponseTO onError(Response response) {
                                        return handleResponse(response);
                                    }

                                    @Override
                                    public NexxeraCreateDebitSubscriptionResponseTO getDefaultReturnValue() {
                                        return new NexxeraCreateDebitSubscriptionResponseTO()
                                                .withStatus(NexxeraCreateDebitSubscriptionResponseStatusTO.GENERIC_ERROR)
                                                .withStatusMessage("Unknown error");
                                    }

                                    // Same substitution rule as the credit handler: a null parse
                                    // or a null status becomes ERROR_PARSING_RESPONSE.
                                    private NexxeraCreateDebitSubscriptionResponseTO handleResponse(Response response) {
                                        NexxeraCreateDebitSubscriptionResponseTO parsedResponse = response.body().asCustom(NexxeraCreateDebitSubscriptionResponseTO.responseBodyUnmarshaller);
                                        KLog.d(this, "KIWI_SDK_PP_NEXXERA", "Nexxera subscribe response {0}", parsedResponse);
                                        if (parsedResponse == null || parsedResponse.getStatus() == null) {
                                            parsedResponse = new NexxeraCreateDebitSubscriptionResponseTO()
                                                    .withStatus(NexxeraCreateDebitSubscriptionResponseStatusTO.ERROR_PARSING_RESPONSE)
                                                    .withStatusMessage("Error parsing nexxera subscribe response");
                                        }
                                        return parsedResponse;
                                    }
                                });
                    }
                });
        if (response == null) {
            throw new NetworkUnavailableException();
        }
        return response;
    }

    /**
     * Both arguments are copied into the transfer object as given. The only precondition this
     * method tests is a logged-in account; the result carries just a status and a message.
     */
    @Override
    public Future<ChangeSubscriptionPlanResponse> changeSubscriptionPlan(final String merchantOrderId, final String newSku) {
        return executorService.submit(new Callable<ChangeSubscriptionPlanResponse>() {
            @Override
            public ChangeSubscriptionPlanResponse call() throws Exception {
                try {
                    KLog.i(this, "KIWI_SDK_PP_NEXXERA", "Will change plan for nexxera subscription with Id: {0}." +
                            "New SKU is {1}", merchantOrderId, newSku);
                    AccountProfile accountProfile = KiwiAccountHelper.retrieveAccountProfile(kiwiSDK);
                    // As in each operation here, a missing account profile stops the task before
                    // any network work, with ERROR_NOT_LOGGED_IN.
                    if (accountProfile == null) {
                        KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Needs to be logged to an SBT account before trying to update a nexxera subscription");
                        return new ChangeSubscriptionPlanResponse()
                                .withStatus(ChangeSubscriptionPlanResultStatus.ERROR_NOT_LOGGED_IN)
                                .withStatusMessage("Needs to be logged to an SBT account before trying to update a nexxera subscription");
                    }
                    // User info must be present. If it is null, the next lines throw
                    // NullPointerException, which the generic catch reports as UNKNOWN_ERROR.
                    UserInfo userInfo = KiwiUserInfoHelper.retrieveUserInfo(kiwiSDK);
                    NexxeraChangeSubscriptionPlanRequestTO requestTO = new NexxeraChangeSubscriptionPlanRequestTO();
                    // UUID.fromString throws IllegalArgumentException when the id is not in UUID
                    // form, and NullPointerException when it is null. Either case ends in
                    // UNKNOWN_ERROR through the generic catch, before any request is sent.
                    requestTO.setAppInstallId(UUID.fromString(userInfo.getAppInstallId()));
                    requestTO.setUserId(UUID.fromString(userInfo.getUserId()));
                    requestTO.setMerchantOrderId(merchantOrderId);
                    requestTO.setSku(newSku);
                    // The response here is non-null. A reply that could not be parsed arrives as
                    // ERROR_PARSING_RESPONSE, not as an exception.
                    NexxeraChangeSubscriptionPlanResponseTO responseTO = performChangeSubscriptionPlan(requestTO);
                    return new ChangeSubscriptionPlanResponse()
                            .withStatus(NexxeraChangeSubscriptionPlanStatusTO.parseStatusTO(responseTO.getStatus()))
                            .withStatusMessage(responseTO.getStatusMessage());
                } catch (NetworkUnavailableException e) {
                    KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Error trying to connect with Kiwi");
                    return new ChangeSubscriptionPlanResponse()
                            .withStatus(ChangeSubscriptionPlanResultStatus.NETWORK_ERROR)
                            .withStatusMessage("Error trying to connect with kiwi server to perform request");
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Unknown error happened while trying to update nexxera subscription: {0}", e);
                    return new ChangeSubscriptionPlanResponse()
                            .withStatus(ChangeSubscriptionPlanResultStatus.UNKNOWN_ERROR)
                            .withStatusMessage("Unknown error happened while trying to update nexxera subscription. Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Same exchange pattern as the create methods, posting the plan change to its configured
     * endpoint with the plan-change marshaller and unmarshaller.
     */
    private NexxeraChangeSubscriptionPlanResponseTO performChangeSubscriptionPlan(final NexxeraChangeSubscriptionPlanRequestTO request) throws NetworkUnavailableException {
        NexxeraChangeSubscriptionPlanResponseTO response = HttpRequestExecutor.postRequest(
                HTTP_REQUEST_NAME_CHANGE_SUBSCRIPTION_PLAN,
                context,
                null,
                new Callable<NexxeraChangeSubscriptionPlanResponseTO>() {
                    @Override
                    public NexxeraChangeSubscriptionPlanResponseTO call() throws Exception {
                        return new Request(HTTP_REQUEST_NAME_CHANGE_SUBSCRIPTION_PLAN, new BasicUrlBuilder(nexxeraConfig.getChangeSubscriptionPlanEndpoint()).build())
                                .withBody(request, NexxeraChangeSubscriptionPlanRequestTO.requestBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                                .withHeaders(Headers.create().withApplicationKey(kiwiSDK.config().getApplicationKey()))
                                .doPost(new RequestHandler<NexxeraChangeSubscriptionPlanResponseTO>() {
                                    @Override
                                    public NexxeraChangeSubscriptionPlanResponseTO onSuccess(Response response) throws Exception {
                                        return handleResponse(response);
                                    }

                                    @Override
                                    public NexxeraChangeSubscriptionPlanResponseTO onError(Response response) {
                                        return handleResponse(response);
                                    }

                                    @Override
                                    public NexxeraChangeSubscriptionPlanResponseTO getDefaultReturnValue() {
                                        return new NexxeraChangeSubscriptionPlanResponseTO()
                                                .withStatus(NexxeraChangeSubscriptionPlanStatusTO.GENERIC_ERROR)
                                                .withStatusMessage("Unknown error");
                                    }

                                    // A null parse or a null status becomes
                                    // ERROR_PARSING_RESPONSE, so the task can read and map
                                    // getStatus() on any object this method returns.
                                    private NexxeraChangeSubscriptionPlanResponseTO handleResponse(Response response) {
                                        NexxeraChangeSubscriptionPlanResponseTO parsedResponse =
                                                response.body().asCustom(NexxeraChangeSubscriptionPlanResponseTO.responseBodyUnmarshaller);
                                        KLog.d(this, "KIWI_SDK_PP_NEXXERA", "Nexxera change subscription plan response {0}", parsedResponse);
                                        if (parsedResponse == null || parsedResponse.getStatus() == null) {
                                            parsedResponse = new NexxeraChangeSubscriptionPlanResponseTO()
                                                    .withStatus(NexxeraChangeSubscriptionPlanStatusTO.ERROR_PARSING_RESPONSE)
                                                    .withStatusMessage("Error parsing nexxera change subscriptionn plan response");
                                        }
                                        return parsedResponse;
                                    }
                                });
                    }
                });
        if (response == null) {
            throw new NetworkUnavailableException();
        }
        return response;
    }

    /**
     * Cancel path, built like changeSubscriptionPlan but carrying the existing SKU instead of a
     * new one. The result carries only a status and a message.
     */
    @Override
    public Future<CancelSubscriptionResponse> cancelSubscription(final String merchantOrderId, final String sku) {
        return executorService.submit(new Callable<CancelSubscriptionResponse>() {
            @Override
            public CancelSubscriptionResponse call() throws Exception {
                try {
                    KLog.i(this, "KIWI_SDK_PP_NEXXERA", "Will cancel nexxera subscription with Id: {0}." +
                            "SKU is {1}", merchantOrderId, sku);
                    AccountProfile accountProfile = KiwiAccountHelper.retrieveAccountProfile(kiwiSDK);
                    if (accountProfile == null) {
                        KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Needs to be logged to an SBT account before trying to cancel a nexxera subscription");
                        return new CancelSubscriptionResponse()
                                .withStatus(CancelSubscriptionResultStatus.ERROR_NOT_LOGGED_IN)
                                .withStatusMessage("Needs to be logged to an SBT account before trying to cancel a nexxera subscription");
                    }
                    UserInfo userInfo = KiwiUserInfoHelper.retrieveUserInfo(kiwiSDK);
                    // Fields are filled through setters here, while the gift-card request uses a
                    // fluent builder; both objects become the request body in their perform
                    // method.
                    NexxeraCancelSubscriptionRequestTO requestTO = new NexxeraCancelSubscriptionRequestTO();
                    requestTO.setAppInstallId(UUID.fromString(userInfo.getAppInstallId()));
                    requestTO.setUserId(UUID.fromString(userInfo.getUserId()));
                    requestTO.setMerchantOrderId(merchantOrderId);
                    requestTO.setSku(sku);
                    NexxeraCancelSubscriptionResponseTO responseTO = performCancelSubscription(requestTO);
                    return new CancelSubscriptionResponse()
                            .withStatus(NexxeraCancelSubscriptionStatusTO.parseStatusTO(responseTO.getStatus()))
                            .withStatusMessage(responseTO.getStatusMessage());
                } catch (NetworkUnavailableException e) {
                    KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Error trying to connect with Kiwi");
                    return new CancelSubscriptionResponse()
                            .withStatus(CancelSubscriptionResultStatus.NETWORK_ERROR)
                            .withStatusMessage("Error trying to connect with kiwi server to perform request");
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Unknown error happened while trying to cancel nexxera subscription: {0}", e);
                    return new CancelSubscriptionResponse()
                            .withStatus(CancelSubscriptionResultStatus.UNKNOWN_ERROR)
                            .withStatusMessage("Unknown error happened while trying to cancel nexxera subscription. Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Posts to the cancel endpoint. A null result from postRequest becomes
     * NetworkUnavailableException, which the task reports as NETWORK_ERROR.
     */
    private NexxeraCancelSubscriptionResponseTO performCancelSubscription(final NexxeraCancelSubscriptionRequestTO request) throws NetworkUnavailableException {
        NexxeraCancelSubscriptionResponseTO response = HttpRequestExecutor.postRequest(
                HTTP_REQUEST_NAME_CANCEL_SUBSCRIPTION,
                context,
                null,
                new Callable<NexxeraCancelSubscriptionResponseTO>() {
                    @Override
                    public NexxeraCancelSubscriptionResponseTO call() throws Exception {
                        return new Request(HTTP_REQUEST_NAME_CANCEL_SUBSCRIPTION, new BasicUrlBuilder(nexxeraConfig.getCancelSubscriptionEndpoint()).build())
                                .withBody(request, NexxeraCancelSubscriptionRequestTO.requestBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                                .withHeaders(Headers.create().withApplicationKey(kiwiSDK.config().getApplicationKey()))
                                .doPost(new RequestHandler<NexxeraCancelSubscriptionResponseTO>() {
                                    @Override
                                    public NexxeraCancelSubscriptionResponseTO onSuccess(Response response) throws Exception {
                                        return handleResponse(response);
                                    }

                                    @Override
                                    public NexxeraCancelSubscriptionResponseTO onError(Response response) {
                                        return handleResponse(response);
                                    }

                                    @Override
                                    public NexxeraCancelSubscriptionResponseTO getDefaultReturnValue() {
                                        return new NexxeraCancelSubscriptionResponseTO()
                                                .withStatus(NexxeraCancelSubscriptionStatusTO.GENERIC_ERROR)
                                                .withStatusMessage("Unknown error");
                                    }

                                    // A null parse or a null status becomes ERROR_PARSING_RESPONSE
                                    // with a fixed message.
                                    private NexxeraCancelSubscriptionResponseTO handleResponse(Response response) {
                                        NexxeraCancelSubscriptionResponseTO parsedResponse =
                                                response.body().asCustom(NexxeraCancelSubscriptionResponseTO.responseBodyUnmarshaller);
                                        KLog.d(this, "KIWI_SDK_PP_NEXXERA", "Nexxera cancel subscription response {0}", parsedResponse);
                                        if (parsedResponse == null || parsedResponse.getStatus() == null) {
                                            parsedResponse = new NexxeraCancelSubscriptionResponseTO()
                                                    .withStatus(NexxeraCancelSubscriptionStatusTO.ERROR_PARSING_RESPONSE)
                                                    .withStatusMessage("Error parsing nexxera cancel subscription response");
                                        }
                                        return parsedResponse;
                                    }
                                });
                    }
                });
        if (response == null) {
            throw new NetworkUnavailableException();
        }
        return response;
    }

    /**
     * Reactivate path, built like cancelSubscription: login check, a transfer object from the user
     * ids plus the given order id and SKU, then the POST and status mapping.
     */
    @Override
    public Future<ReactivateSubscriptionResponse> reactivateSubscription(final String merchantOrderId, final String sku) {
        return executorService.submit(new Callable<ReactivateSubscriptionResponse>() {
            @Override
            public ReactivateSubscriptionResponse call() throws Exception {
                try {
                    KLog.i(this, "KIWI_SDK_PP_NEXXERA", "Will reactivate nexxera subscription with Id: {0}." +
                            "SKU is {1}", merchantOrderId, sku);
                    AccountProfile accountProfile = KiwiAccountHelper.retrieveAccountProfile(kiwiSDK);
                    if (accountProfile == null) {
                        KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Needs to be logged to an SBT account before trying to cancel a nexxera subscription");
                        return new ReactivateSubscriptionResponse()
                                .withStatus(ReactivateSubscriptionResultStatus.ERROR_NOT_LOGGED_IN)
                                .withStatusMessage("Needs to be logged to an SBT account before trying to reactivate a nexxera subscription");
                    }
                    UserInfo userInfo = KiwiUserInfoHelper.retrieveUserInfo(kiwiSDK);
                    NexxeraReactivateSubscriptionRequestTO requestTO = new NexxeraReactivateSubscriptionRequestTO();
                    // Same UUID parsing rule as above: a malformed or null id ends in
                    // UNKNOWN_ERROR before any network call.
                    requestTO.setAppInstallId(UUID.fromString(userInfo.getAppInstallId()));
                    requestTO.setUserId(UUID.fromString(userInfo.getUserId()));
                    requestTO.setMerchantOrderId(merchantOrderId);
                    requestTO.setSku(sku);
                    NexxeraReactivateSubscriptionResponseTO responseTO = performReactivateSubscription(requestTO);
                    return new ReactivateSubscriptionResponse()
                            .withStatus(NexxeraReactivateSubscriptionStatusTO.parseStatusTO(responseTO.getStatus()))
                            .withStatusMessage(responseTO.getStatusMessage());
                } catch (NetworkUnavailableException e) {
                    KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Error trying to connect with Kiwi");
                    return new ReactivateSubscriptionResponse()
                            .withStatus(ReactivateSubscriptionResultStatus.NETWORK_ERROR)
                            .withStatusMessage("Error trying to connect with kiwi server to perform request");
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Unknown error happened while trying to reactivate nexxera subscription: {0}", e);
                    return new ReactivateSubscriptionResponse()
                            .withStatus(ReactivateSubscriptionResultStatus.UNKNOWN_ERROR)
                            .withStatusMessage("Unknown error happened while trying to reactivate nexxera subscription. Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Posts to the reactivate endpoint with the same null handling as the other perform methods.
     */
    private NexxeraReactivateSubscriptionResponseTO performReactivateSubscription(final NexxeraReactivateSubscriptionRequestTO request) throws NetworkUnavailableException {
        NexxeraReactivateSubscriptionResponseTO response = HttpRequestExecutor.postRequest(
                HTTP_REQUEST_NAME_REACTIVATE_SUBSCRIPTION,
                context,
                null,
                new Callable<NexxeraReactivateSubscriptionResponseTO>() {
                    @Override
                    public NexxeraReactivateSubscriptionResponseTO call() throws Exception {
                        return new Request(HTTP_REQUEST_NAME_REACTIVATE_SUBSCRIPTION, new BasicUrlBuilder(nexxeraConfig.getReactivateSubscriptionEndpoint()).build())
                                .withBody(request, NexxeraReactivateSubscriptionRequestTO.requestBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                                .withHeaders(Headers.create().withApplicationKey(kiwiSDK.config().getApplicationKey()))
                                .doPost(new RequestHandler<NexxeraReactivateSubscriptionResponseTO>() {
                                    @Override
                                    public NexxeraReactivateSubscriptionResponseTO onSuccess(Response response) throws Exception {
                                        return handleResponse(response);
                                    }

                                    @Override
                                    public NexxeraReactivateSubscriptionResponseTO onError(Response response) {
                                        return handleResponse(response);
                                    }

                                    @Override
                                    public NexxeraReactivateSubscriptionResponseTO getDefaultReturnValue() {
                                        return new NexxeraReactivateSubscriptionResponseTO()
                                                .withStatus(NexxeraReactivateSubscriptionStatusTO.GENERIC_ERROR)
                                                .withStatusMessage("Unknown error");
                                    }

                                    private NexxeraReactivateSubscriptionResponseTO handleResponse(Response response) {
                                        NexxeraReactivateSubscriptionResponseTO parsedResponse =
                                                response.body().asCustom(NexxeraReactivateSubscriptionResponseTO.responseBodyUnmarshaller);
                                        KLog.d(this, "KIWI_SDK_PP_NEXXERA", "Nexxera reactivate subscription response {0}", parsedResponse);
                                        // A null parse or a null status becomes
                                        // ERROR_PARSING_RESPONSE, so the mapped status is never
                                        // taken from a missing value.
                                        if (parsedResponse == null || parsedResponse.getStatus() == null) {
                                            parsedResponse = new NexxeraReactivateSubscriptionResponseTO()
                                                    .withStatus(NexxeraReactivateSubscriptionStatusTO.ERROR_PARSING_RESPONSE)
                                                    .withStatusMessage("Error parsing nexxera reactivate subscription response");
                                        }
                                        return parsedResponse;
                                    }
                                });
                    }
                });
        if (response == null) {
            throw new NetworkUnavailableException();
        }
        return response;
    }

    /**
     * Gift-card path, where the order of checks decides the result. An empty or null code returns
     * ERROR_INVALID_GIFTCARD even when no account is logged in; only a non-empty code reaches the
     * login check. Example: an empty code with no account yields ERROR_INVALID_GIFTCARD, not
     * ERROR_NOT_LOGGED_IN.
     */
    @Override
    public Future<CreateGiftCardSubscriptionResponse> createGiftCardSubscription(final String giftCode) {
        return executorService.submit(new Callable<CreateGiftCardSubscriptionResponse>() {
            @Override
            public CreateGiftCardSubscriptionResponse call() throws Exception {
                try {
                    KLog.d(this, "KIWI_SDK_PP_NEXXERA", "About to redeem giftcode on Nexxera");
                    // Only null and zero-length codes are rejected here. A code made of spaces has
                    // a non-zero length and is sent on to the server.
                    if (giftCode == null || giftCode.isEmpty()) {
                        return new CreateGiftCardSubscriptionResponse()
                                .withStatus(CreateGiftCardSubscriptionStatus.ERROR_INVALID_GIFTCARD)
                                .withStatusMessage("Sent GiftCode is empty");
                    }
                    AccountProfile accountProfile = KiwiAccountHelper.retrieveAccountProfile(kiwiSDK);
                    if (accountProfile == null) {
                        KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Needs to be logged to an SBT account before trying to create a nexxera subscription");
                        return new CreateGiftCardSubscriptionResponse()
                                .withStatus(CreateGiftCardSubscriptionStatus.ERROR_NOT_LOGGED_IN)
                                .withStatusMessage("Needs to be logged to an SBT account before trying to create a nexxera subscription");
                    }
                    UserInfo userInfo = KiwiUserInfoHelper.retrieveUserInfo(kiwiSDK);
                    MediaInfo sessionMediaInfo = KiwiMediaTrackHelper.retrieveMediaInfo(kiwiSDK);
                    // Unlike the other requests, this one carries the account UUID from the
                    // profile and the session media info. If the profile holds no account info,
                    // getAccountUUID() is called on null and the task reports UNKNOWN_ERROR.
                    NexxeraCreateGiftCardSubscriptionRequestTO requestTO =
                            new NexxeraCreateGiftCardSubscriptionRequestTO()
                                    .withAppInstallId(UUID.fromString(userInfo.getAppInstallId()))
                                    .withUserId(UUID.fromString(userInfo.getUserId()))
                                    .withAccountId(accountProfile.getAccountInfo().getAccountUUID())
                                    .withGiftCode(giftCode)
                                    .withSessionMediaInfo(sessionMediaInfo);
                    // Calls the redeem endpoint. The subscription in the reply is passed to the
                    // caller together with the mapped status and message.
                    NexxeraCreateGiftCardSubscriptionResponseTO responseTO = performRedeemGiftCode(requestTO);
                    return new CreateGiftCardSubscriptionResponse()
                            .withStatus(NexxeraCreateGiftCardSubscriptionStatusTO.parseStatusTO(responseTO.getStatus()))
                            .withStatusMessage(responseTO.getStatusMessage())
                            .withSubscription(responseTO.getSubscription());
                } catch (NetworkUnavailableException e) {
                    // Separates a missing HTTP result (NETWORK_ERROR) from a server reply that
                    // redeemed nothing, which returns with whatever status parseStatusTO maps.
                    KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Error trying to connect with Kiwi");
                    return new CreateGiftCardSubscriptionResponse()
                            .withStatus(CreateGiftCardSubscriptionStatus.NETWORK_ERROR)
                            .withStatusMessage("Error trying to connect with kiwi server to perform request");
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK_PP_NEXXERA", "Unknown error happened trying to redeem nexxera giftcode: {0}", e);
                    return new CreateGiftCardSubscriptionResponse()
                            .withStatus(CreateGiftCardSubscriptionStatus.UNKNOWN_ERROR)
                            .withStatusMessage("Unknown error happened trying to redeem nexxera giftcode. Error= " + e.getMessage());
                }
            }
        });
    }

    /**
     * Same exchange pattern as the other perform methods, posting to the redeem endpoint. A null
     * postRequest result becomes NetworkUnavailableException.
     */
    private NexxeraCreateGiftCardSubscriptionResponseTO performRedeemGiftCode(
            final NexxeraCreateGiftCardSubscriptionRequestTO request)
            throws NetworkUnavailableException {
        NexxeraCreateGiftCardSubscriptionResponseTO response = HttpRequestExecutor.postRequest(
                HTTP_REQUEST_NAME_REDEEM_GIFTCODE,
                context,
                null,
                new Callable<NexxeraCreateGiftCardSubscriptionResponseTO>() {
                    @Override
                    public NexxeraCreateGiftCardSubscriptionResponseTO call() throws Exception {
                        return new Request(HTTP_REQUEST_NAME_REDEEM_GIFTCODE,
                                new BasicUrlBuilder(nexxeraConfig.getRedeemGiftCodeEndpoint()).build())
                                .withBody(request, NexxeraCreateGiftCardSubscriptionRequestTO.requestBodyMarshaller,
                                        CompressPolicy.GZIP_IF_BETTER)
                                .withHeaders(Headers.create().withApplicationKey(kiwiSDK.config().getApplicationKey()))
                                .doPost(new RequestHandler<NexxeraCreateGiftCardSubscriptionResponseTO>() {
                                    @Override
                                    public NexxeraCreateGiftCardSubscriptionResponseTO onSuccess(Response response) throws Exception {
                                        return handleResponse(response);
                                    }

                                    @Override
                                    public NexxeraCreateGiftCardSubscriptionResponseTO onError(Response response) {
                                        return handleResponse(response);
                                    }

                                    @Override
                                    public NexxeraCreateGiftCardSubscriptionResponseTO getDefaultReturnValue() {
                                        return new NexxeraCreateGiftCardSubscriptionResponseTO()
                                                .withStatus(NexxeraCreateGiftCardSubscriptionStatusTO.GENERIC_ERROR)
                                                .withStatusMessage("Unknown error");
                                    }

                                    private NexxeraCreateGiftCardSubscriptionResponseTO handleResponse(Response response) {
                                        NexxeraCreateGiftCardSubscriptionResponseTO parsedResponse =
                                                response.body().asCustom(NexxeraCreateGiftCardSubscriptionResponseTO.responseBodyUnmarshaller);
                                        KLog.d(this, "KIWI_SDK_PP_NEXXERA", "Nexxera redeem giftcode response {0}", parsedResponse);
                                        // A null parse or a null status becomes
                                        // ERROR_PARSING_RESPONSE with a fixed redeem message.
                                        if (parsedResponse == null || parsedResponse.getStatus() == null) {
                                            parsedResponse = new NexxeraCreateGiftCardSubscriptionResponseTO()
                                                    .withStatus(NexxeraCreateGiftCardSubscriptionStatusTO.ERROR_PARSING_RESPONSE)
                                                    .withStatusMessage("Error parsing nexxera redeem giftcode response");
                                        }
                                        return parsedResponse;
                                    }
                                });
                    }
                });
        if (response == null) {
            throw new NetworkUnavailableException();
        }
        return response;
    }

    /**
     * One request name per operation. Each is passed both to HttpRequestExecutor.postRequest and
     * to the Request built inside it, so changing a value changes the label in both places.
     */
    private static final String HTTP_REQUEST_NAME_CREATE_SUBSCRIPTION = "nexxera-create-subscription";

    private static final String HTTP_REQUEST_NAME_CREATE_DEBIT_SUBSCRIPTION = "nexxera-create-debit-subscription";

    private static final String HTTP_REQUEST_NAME_CHANGE_SUBSCRIPTION_PLAN = "nexxera-change-subscription-plan";

    private static final String HTTP_REQUEST_NAME_CANCEL_SUBSCRIPTION = "nexxera-cancel-subscription";

    private static final String HTTP_REQUEST_NAME_REACTIVATE_SUBSCRIPTION = "nexxera-reactivate-subscription";

    private static final String HTTP_REQUEST_NAME_REDEEM_GIFTCODE = "nexxera-redeem-giftcode";
}
