/*
 * Runs the UOL external-login flow in two steps. startAuthentication posts the app install id and
 * user id to the UOL start endpoint and returns a status, a message and an auth URL. When the
 * outside login later returns to a kwauth: URI, parseResult checks its scheme and query, then maps
 * the status, message and access token into a result. Both public entry points turn every
 * exception into a status value instead of throwing. The context, the user profile manager and the
 * config are fixed at construction and shared by both steps.
 */
package com.drabeza.kiwi.sdk.auth.uol;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolAuthenticationFlowResult;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolAuthenticationFlowResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolStartAuthenticationFlowResponse;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolStartAuthenticationFlowStatus;
import com.drabeza.kiwi.sdk.auth.uol.model.UolAuthException;
import com.drabeza.kiwi.sdk.auth.uol.model.to.UolAuthenticationRequestTO;
import com.drabeza.kiwi.sdk.auth.uol.model.to.UolResultCode;
import com.drabeza.kiwi.sdk.auth.uol.model.to.UolStartAuthenticationResponseTO;
import com.drabeza.kiwi.sdk.auth.uol.model.to.UolStartAuthenticationResultStatusTO;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class UolAuthenticationFlow {

    private final Context context;
    private final UserProfileManager userManager;
    private final SdkConfig configManager;

    /**
     * Lazily created shared instance, guarded by the synchronized getInstance.
     */
    private static UolAuthenticationFlow instance;

    /**
     * Only the context from the first call is kept. Later calls return the same object whatever
     * context they pass.
     */
    public synchronized static UolAuthenticationFlow getInstance(Context context) {
        if (instance == null) {
            instance = new UolAuthenticationFlow(context);
        }
        return instance;
    }

    /**
     * The constructor is public, so callers can also build separate instances that sit beside the
     * shared one.
     */
    public UolAuthenticationFlow(Context context) {
        this.context = context;
        this.userManager = UserProfileManager.getInstance(context);
        this.configManager = SdkConfig.getInstance(context);
    }

    /**
     * Must match the scheme literal checked in parseUri, or every result URI would be rejected as
     * invalid.
     */
    public String getSchemeName() {
        return "kwauth";
    }

    /**
     * The user info is read before the request is made. A failure there or in requestStart,
     * including a null user info, is caught and reported as UNKNOWN_ERROR with the exception
     * message.
     */
    public UolStartAuthenticationFlowResponse startAuthentication() {
        KLog.i(this, "KIWI_SDK", "About to start UOL authentication flow");
        UolStartAuthenticationFlowResponse result;
        try {
            UserInfo userInfo = userManager.getUserInfo();
            result = requestStart(new UolAuthenticationRequestTO(userInfo.getAppInstallId(), userInfo.getUserId()));
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unexpected error happened while trying to start uol authentication flow. Error: " + e.getMessage());
            result = new UolStartAuthenticationFlowResponse()
                    .withStatusMessage("Unknown error happened while trying to start uol authentication flow. Error: " + e.getMessage())
                    .withStatus(UolStartAuthenticationFlowStatus.UNKNOWN_ERROR);
        }
        return result;
    }

    private UolStartAuthenticationFlowResponse requestStart(UolAuthenticationRequestTO requestTO) {
        UolStartAuthenticationFlowResponse result;

        // The request is POSTed to the UOL_START_AUTH endpoint from config, with the body gzipped
        // only when the compress policy finds that smaller.
        Response response = RequestFactory.create(context, "uol-start-auth",
                new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.UOL_START_AUTH)).build())
                .withBody(requestTO, UolAuthenticationRequestTO.requestTOJsonBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                .doPost(new BasicRequestHandler());

        // Three outcomes are possible. A successful HTTP response with a parsable body maps the
        // server status through parseStatusTO and copies the message and auth URL. A successful
        // response whose body fails to parse gives SERVER_ERROR_PARSING_RESPONSE. Any unsuccessful
        // response gives SERVER_ERROR_NETWORK_FAILURE, with the HTTP code in the message.
        if (response.isSuccessful()) {
            UolStartAuthenticationResponseTO responseTO = response.body().asCustom(UolStartAuthenticationResponseTO.responseBodyUnmarshaller);
            if (responseTO != null) {
                KLog.i(this, "KIWI_SDK", "Uol start auth request was completed. Response was " + responseTO);
                result = new UolStartAuthenticationFlowResponse()
                        .withStatus(UolStartAuthenticationResultStatusTO.parseStatusTO(responseTO.getStatus()))
                        .withStatusMessage(responseTO.getStatusMessage())
                        .withAuthUrl(responseTO.getAuthUrl());
            } else {
                KLog.e(this, "KIWI_SDK", "Could not parse response from server on a uol start auth flow call");
                result = new UolStartAuthenticationFlowResponse()
                        .withStatus(UolStartAuthenticationFlowStatus.SERVER_ERROR_PARSING_RESPONSE)
                        .withStatusMessage("Could not parse response from server on a sbt signUp call");
            }
        } else {
            KLog.e(this, "KIWI_SDK", "Error while trying to connect to server to start uol authentication flow. Error code = " + response.code());
            result = new UolStartAuthenticationFlowResponse()
                    .withStatus(UolStartAuthenticationFlowStatus.SERVER_ERROR_NETWORK_FAILURE)
                    .withStatusMessage("Error while trying to connect to server to start uol authentication flow. Error code = " + response.code());
        }

        return result;
    }

    /**
     * Validation failures from parseUri become INVALID_RESULT_URI, and every other exception
     * becomes UNKNOWN_ERROR. A kwauth URI with no query, for example, makes getRawQuery return
     * null, and split then throws a NullPointerException, so it lands in UNKNOWN_ERROR.
     */
    public UolAuthenticationFlowResult parseResult(URI authResultUri) {
        UolAuthenticationFlowResult result;
        Map<String, String> keyValues;
        try {
            // the URI query carries the access token, so it is not written to the log
            KLog.i(this, "KIWI_SDK", "Parsing UOL authentication result uri");
            keyValues = parseUri(authResultUri);
            result = buildResult(keyValues);
            // This log line prints the built result object, whose string form is decided by
            // UolAuthenticationFlowResult.
            KLog.i(this, "KIWI_SDK", "Parsed URI successfully into: " + result);
        } catch (UolAuthException uae) {
            KLog.e(this, "KIWI_SDK", "Invalid URI sent: " + uae.getMessage());
            result = new UolAuthenticationFlowResult()
                    .withStatus(UolAuthenticationFlowResultStatus.INVALID_RESULT_URI)
                    .withStatusMessage("Invalid URI sent: " + uae.getMessage());
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unexpected error while trying to parse authentication result URI. Error: " + e.getMessage());
            result = new UolAuthenticationFlowResult()
                    .withStatus(UolAuthenticationFlowResultStatus.UNKNOWN_ERROR)
                    .withStatusMessage("Unexpected error while trying to parse authentication result URI. Error: " + e.getMessage());
        }
        return result;
    }

    /**
     * The status key is always present here because parseUri requires it. status_message and
     * access_token may be absent, in which case they are passed on as null.
     */
    private UolAuthenticationFlowResult buildResult(Map<String, String> keyValues) {
        UolResultCode resultCode = UolResultCode.fromCode(keyValues.get("status"));
        String statusMessage = keyValues.get("status_message");
        String accessToken = keyValues.get("access_token");
        UolAuthenticationFlowResultStatus resultStatus = UolResultCode.toResultStatus(resultCode);
        return new UolAuthenticationFlowResult()
                .withStatus(resultStatus)
                .withStatusMessage(statusMessage)
                .withAccessToken(accessToken);
    }

    // Splits the query of a kwauth:// result URI into decoded key/value pairs
    public static Map<String, String> parseUri(URI uri) throws UnsupportedEncodingException, UolAuthException {

        // Checks run in order: a null URI, then the scheme, then the query parse, then the
        // required status, then the access token when the status is a success.
        if (uri == null) {
            throw new UolAuthException("Missing URI. Cant parse");
        }

        if (!"kwauth".equals(uri.getScheme())) {
            throw new UolAuthException("Invalid schema inside URI. Should be: kwauth");
        }

        Map<String, String> keyValues = new LinkedHashMap<String, String>();

        // The raw query is split on '&' and each piece is decoded, so the encoding applied by the
        // sender is undone only once.
        String[] keyValuePairs = uri.getRawQuery().split("&");
        for (String kvp : keyValuePairs) {
            // Each pair is split at its first '='. A piece with no '=' gives an index of -1, so
            // substring(0, -1) throws, and parseResult reports that as UNKNOWN_ERROR.
            int eqIndex = kvp.indexOf("=");
            String key = URLDecoder.decode(kvp.substring(0, eqIndex), "UTF-8");
            // URLDecoder turns '+' into a space and %2B into '+'. For example,
            // status_message=Login+ok&access_token=a%2Bb yields "Login ok" and "a+b".
            String value = URLDecoder.decode(kvp.substring(eqIndex + 1), "UTF-8");
            // Insertion order is kept by the LinkedHashMap. A repeated key is overwritten, so its
            // last occurrence wins.
            keyValues.put(key, value);
        }

        if (keyValues.isEmpty() || !keyValues.containsKey("status")) {
            throw new UolAuthException("Missing status parameter inside URI. Could not parse result");
        }

        // Only a success status requires an access token; a non-success status may omit it.
        if (isSuccessStatus(keyValues) && keyValues.get("access_token") == null) {
            throw new UolAuthException("Status said success, but missing access token inside URI.");
        }

        return keyValues;
    }

    private static boolean isSuccessStatus(Map<String, String> resultMap) {
        // Compares the string form of the SUCCESS code with the raw status text, so the URI must
        // carry exactly that text for the flow to count as a success.
        return UolResultCode.SUCCESS.getCode().toString().equals(resultMap.get("status"));
    }

}
