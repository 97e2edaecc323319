/*
 * Response body of an email-verification call, parsed from JSON by the static unmarshaller. It
 * reports a verification status, the social platform tied to the account and a status message.
 */
package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.auth.sbt.model.SbtSocialPlatform;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepClassMemberNames
@KeepGettersSetters
public class SbtVerifyEmailResponseTO {

    /**
     * Shared public static unmarshaller, built with this class so it can create instances from the
     * JSON body.
     */
    public static ResponseBodyUnmarshaller<SbtVerifyEmailResponseTO> responseBodyUnmarshaller = new JsonBodyUnmarshaller<SbtVerifyEmailResponseTO>(SbtVerifyEmailResponseTO.class);

    private SbtVerifyEmailResultStatusTO status;
    /**
     * Uses the same platform enum as the sign-in request. This field stays null when the response
     * carries no platform.
     */
    private SbtSocialPlatform platform;
    private String statusMessage;

    public SbtVerifyEmailResultStatusTO getStatus() {
        return status;
    }

    public void setStatus(SbtVerifyEmailResultStatusTO status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public SbtSocialPlatform getPlatform() {
        return platform;
    }

    public void setPlatform(SbtSocialPlatform platform) {
        this.platform = platform;
    }

    /**
     * Prints all three fields.
     */
    @Override
    public String toString() {
        return "SbtVerifyEmailResponseTO{" +
                "status=" + status +
                ", platform=" + platform +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }

}
