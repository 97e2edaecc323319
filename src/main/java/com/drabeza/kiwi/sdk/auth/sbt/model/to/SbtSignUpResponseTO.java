/*
 * Holds the status and message read from a sign-up response body, and carries one static
 * unmarshaller that is built for this class and shared by every caller that turns such a body into
 * an instance.
 */
package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Sign-up response body.
 */
@KeepGettersSetters
public class SbtSignUpResponseTO {

    /**
     * Null when the body has no status, so read it through a null-safe path before switching on
     * it.
     */
    private SbtSignUpResponseStatusTO status;
    private String statusMessage;

    public SbtSignUpResponseStatusTO getStatus() {
        return status;
    }

    public void setStatus(SbtSignUpResponseStatusTO status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * It is given this class's Class object, so it knows which type to build; it is created once
     * when the class loads.
     */
    public static ResponseBodyUnmarshaller<SbtSignUpResponseTO> responseBodyUnmarshaller = new JsonBodyUnmarshaller<SbtSignUpResponseTO>(SbtSignUpResponseTO.class);
}
