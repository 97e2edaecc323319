package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.auth.sbt.model.SbtSocialPlatform;
public class SbtVerifyEmailResponse {
    private SbtVerifyEmailResponseStatus status;
    private String statusMessage;
    private SbtSocialPlatform socialPlatform;

    public SbtVerifyEmailResponse() {
    }

    public SbtVerifyEmailResponse(SbtVerifyEmailResponseStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }

    public SbtVerifyEmailResponse(SbtVerifyEmailResponseStatus status, String statusMessage, SbtSocialPlatform socialPlatform) {
        this.status = status;
        this.statusMessage = statusMessage;
        this.socialPlatform = socialPlatform;
    }

    public SbtVerifyEmailResponseStatus getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public SbtSocialPlatform getSocialPlatform() {
        return socialPlatform;
    }
}
