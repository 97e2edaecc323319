/*
 * Asks the server to send an SMS pincode for a phone number and reads the pincode back from a
 * local repository. sendPincode posts the msisdn and an optional carrier id to the SEND_PINCODE
 * endpoint and turns every outcome, including exceptions, into a SendPincodeResponse.
 * waitForPincode polls the repository once a second, and clearPincode resets the stored value. One
 * shared instance, created on the first getInstance call, holds the repository, the config and the
 * JSON converters.
 */
package com.drabeza.kiwi.sdk.auth.msisdn;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeStatus;
import com.drabeza.kiwi.sdk.auth.msisdn.model.MsisdnException;
import com.drabeza.kiwi.sdk.auth.msisdn.model.to.MsisdnInfoTO;
import com.drabeza.kiwi.sdk.auth.msisdn.model.to.SendPincodeOperationStatusTO;
import com.drabeza.kiwi.sdk.auth.msisdn.model.to.SendPincodeResponseTO;
import com.drabeza.kiwi.sdk.auth.repository.msisdn.MsisdnPincodeRepository;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

public class MsisdnAuthenticator {

    /**
     * Used when waitForPincode gets zero or a negative count, which gives about 30 seconds of
     * polling.
     */
    private static final Integer defaultRetries = 30;
    private static MsisdnAuthenticator instance;
    /**
     * Created once per instance and reused by every sendPincode call.
     */
    private final JsonBodyMarshaller<MsisdnInfoTO> requestMarshaller = new JsonBodyMarshaller<MsisdnInfoTO>();
    private final JsonBodyUnmarshaller<SendPincodeResponseTO> responseUnmarshaller = new JsonBodyUnmarshaller<SendPincodeResponseTO>(SendPincodeResponseTO.class);
    private final Context context;
    private final MsisdnPincodeRepository repository;
    private final SdkConfig configuration;

    private MsisdnAuthenticator(final Context context) {
        this.context = context;
        repository = new MsisdnPincodeRepository(context);
        configuration = SdkConfig.getInstance(context);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the context from that
     * first call is kept, and contexts passed later are ignored.
     */
    public static synchronized MsisdnAuthenticator getInstance(final Context context) {
        if (instance == null) {
            instance = new MsisdnAuthenticator(context);
        }
        return instance;
    }

    public void clearPincode() {
        // Saves null so that an earlier pincode is not still held in the repository, where
        // waitForPincode would return it on its first read.
        this.repository.savePincode(null);
    }

    public String getPincode() {
        return this.repository.getPincode();
    }

    public String waitForPincode(Integer retries) throws MsisdnException {
        if (retries <= 0) {
            retries = defaultRetries;
        }
        String pincode = null;
        // Each round reads once and, on null, counts down and sleeps one second. For example, with
        // 3 retries and no pincode it reads three times, sleeps three times and throws after about
        // 3 seconds.
        while (retries > 0) {
            pincode = this.repository.getPincode();
            if (pincode != null) {
                // Breaking before the decrement keeps retries above zero, so the check after the
                // loop fires only when every read came back null.
                break;
            }
            retries--;

            try {
                // Blocks the calling thread for the whole wait; an interrupt ends only the current
                // sleep, and polling carries on.
                Thread.sleep(1000L);
            } catch (final InterruptedException e1) {
                // Nothing to do here.
            }
        }
        if (retries == 0) {
            throw new MsisdnException();
        }
        return pincode;
    }

    public SendPincodeResponse sendPincode(final Long msisdn) {
        // The one-argument form sends no carrier id.
        return sendPincode(msisdn, null);
    }

    public SendPincodeResponse sendPincode(final Long msisdn, final Integer carrierId) {
        KLog.i(this, "KIWI_SDK", "About to ask for a pincode to be sent");

        SendPincodeResponse response;
        try {
            // The body is converted to JSON by requestMarshaller and compressed under
            // GZIP_IF_BETTER, and the request is named "send-pincode".
            final Response httpResponse = RequestFactory.create(context, "send-pincode",
                    new BasicUrlBuilder(configuration.getEndpointUrl(Endpoint.SEND_PINCODE)).build())
                    .withBody(new MsisdnInfoTO().withMsisdn(msisdn).withCarrierId(carrierId), requestMarshaller, CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new BasicRequestHandler());

            if (httpResponse.isSuccessful()) {
                final SendPincodeResponseTO responseTO = httpResponse.body().asCustom(responseUnmarshaller);
                // A successful HTTP status whose body converts to null is reported as
                // SERVER_ERROR_PARSING_RESPONSE.
                if (responseTO != null) {
                    KLog.i(this, "KIWI_SDK", "Send pincode request was completed. Response was " + responseTO.getStatus());
                    // Only this branch takes the integration status from the server; every failure
                    // path below uses AuthenticationIntegrationStatus.NONE.
                    response = new SendPincodeResponse(toSendPincodeStatus(responseTO.getStatus()), responseTO.getAuthenticationIntegrationStatus());
                } else {
                    KLog.e(this, "KIWI_SDK", "Error parsing response sent after send pincode call. Response: " + httpResponse.body().asString());
                    response = new SendPincodeResponse(SendPincodeStatus.SERVER_ERROR_PARSING_RESPONSE, AuthenticationIntegrationStatus.NONE);
                }
            } else {
                // Every non-successful HTTP status is reported as SERVER_ERROR_CONNECTION_FAILURE,
                // and the code itself goes only to the log.
                KLog.e(this, "KIWI_SDK", "Could not request to server for send pincode call. Error code: " + httpResponse.code());
                response = new SendPincodeResponse(SendPincodeStatus.SERVER_ERROR_CONNECTION_FAILURE, AuthenticationIntegrationStatus.NONE);
            }
        } catch (final Exception e) {
            // Any exception, from building the URL through to parsing the response, ends as
            // UNKNOWN_ERROR, so the caller gets a response object instead of the exception.
            KLog.e(this, "KIWI_SDK", "Error while trying to send pincode.", e);
            response = new SendPincodeResponse(SendPincodeStatus.UNKNOWN_ERROR, AuthenticationIntegrationStatus.NONE);
        }

        return response;
    }

    /**
     * Maps the server's status onto the SDK's; ERROR_MISSING_MSISDN becomes ERROR_INVALID_MSISDN,
     * and a null status or any constant without its own case becomes
     * SERVER_ERROR_UNEXPECTED_RESPONSE.
     */
    private SendPincodeStatus toSendPincodeStatus(final SendPincodeOperationStatusTO to) {
        final SendPincodeStatus status;
        if (to != null) {
            switch (to) {
                case SUCCESS:
                    status = SendPincodeStatus.SUCCESS;
                    break;
                case ERROR_INVALID_CONFIGURATION:
                    status = SendPincodeStatus.SERVER_ERROR_INVALID_CONFIGURATION;
                    break;
                case ERROR_MISSING_MSISDN:
                    status = SendPincodeStatus.ERROR_INVALID_MSISDN;
                    break;
                case ERROR_SENDING_MESSAGE:
                    status = SendPincodeStatus.SERVER_ERROR_SENDING_PINCODE;
                    break;
                case UNKNOWN_ERROR:
                    status = SendPincodeStatus.SERVER_ERROR_UNKNOWN;
                    break;
                case ERROR_COULD_NOT_DETECT_CARRIER:
                    status = SendPincodeStatus.SERVER_ERROR_COULD_NOT_DETECT_CARRIER;
                    break;
                default:
                    status = SendPincodeStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
            }
        } else {
            status = SendPincodeStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
        }
        return status;
    }
}
