/*
 * Holds the status and message read from a profile update response body, with a shared static
 * unmarshaller built for this class. The status is turned into the public outcome by
 * SbtUpdateProfileResultStatusTO.parseStatusTO.
 */
package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Profile update response body.
 */
@KeepGettersSetters
public class SbtUpdateProfileResponseTO {

    /**
     * Null when the body has no status; parseStatusTO maps that null to
     * ERROR_PARSING_SERVER_RESPONSE and GENERIC_ERROR to UNKNOWN_ERROR.
     */
    private SbtUpdateProfileResultStatusTO status;
    private String statusMessage;

    public SbtUpdateProfileResultStatusTO getStatus() {
        return status;
    }

    public void setStatus(SbtUpdateProfileResultStatusTO status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public static ResponseBodyUnmarshaller<SbtUpdateProfileResponseTO> responseBodyUnmarshaller = new JsonBodyUnmarshaller<SbtUpdateProfileResponseTO>(SbtUpdateProfileResponseTO.class);
}
