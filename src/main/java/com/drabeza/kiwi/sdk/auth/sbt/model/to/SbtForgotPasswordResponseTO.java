/*
 * Response body of a forgot password call, holding the server status and message. The static
 * unmarshaller reads JSON into an instance, and SbtForgotPasswordResultStatusTO.parseStatusTO
 * later maps the status to the public outcome.
 */
package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Forgot password response body.
 */
@KeepGettersSetters
public class SbtForgotPasswordResponseTO {

    /**
     * Null when the body has no status, which parseStatusTO turns into
     * ERROR_PARSING_SERVER_RESPONSE.
     */
    private SbtForgotPasswordResultStatusTO status;
    private String statusMessage;

    public SbtForgotPasswordResultStatusTO getStatus() {
        return status;
    }

    public void setStatus(SbtForgotPasswordResultStatusTO status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Given the class object so the JSON reader knows which type to build; one instance is shared
     * by all calls.
     */
    public static ResponseBodyUnmarshaller<SbtForgotPasswordResponseTO> responseBodyUnmarshaller = new JsonBodyUnmarshaller<SbtForgotPasswordResponseTO>(SbtForgotPasswordResponseTO.class);
}
