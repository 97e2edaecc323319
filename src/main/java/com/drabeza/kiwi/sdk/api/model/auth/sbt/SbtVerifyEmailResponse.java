/*
 * Carries the outcome of an e-mail check: a status, an optional message and the platform the
 * e-mail is registered on. It can be built with the with-methods in a chain or with one of the
 * constructors. The three-argument constructor reuses the two-argument one, so the status and
 * message assignments live in one place.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.auth.sbt.model.SbtSocialPlatform;

/**
 * Outcome of an sbt e-mail check, with the platform the e-mail is registered on.
 */
public class SbtVerifyEmailResponse {

    private SbtVerifyEmailResponseStatus status;
    private String statusMessage;
    /**
     * Null unless set by withSocialPlatform or the three-argument constructor; callers should not
     * assume a value on failure statuses.
     */
    private SbtSocialPlatform socialPlatform;

    public SbtVerifyEmailResponse withStatus(SbtVerifyEmailResponseStatus status) {
        this.status = status;
        return this;
    }

    public SbtVerifyEmailResponseStatus getStatus() {
        return status;
    }

    public SbtVerifyEmailResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public SbtVerifyEmailResponse withSocialPlatform(SbtSocialPlatform socialPlatform) {
        this.socialPlatform = socialPlatform;
        return this;
    }

    public SbtSocialPlatform getSocialPlatform() {
        return socialPlatform;
    }

    public SbtVerifyEmailResponse() {
    }

    /**
     * Leaves socialPlatform null.
     */
    public SbtVerifyEmailResponse(SbtVerifyEmailResponseStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }

    /**
     * Delegates to the two-argument constructor first, then sets the platform; for example
     * (EMAIL_EXISTS, null, FACEBOOK) yields status EMAIL_EXISTS, no message and platform FACEBOOK.
     */
    public SbtVerifyEmailResponse(SbtVerifyEmailResponseStatus status, String statusMessage, SbtSocialPlatform socialPlatform) {
        this(status, statusMessage);
        this.socialPlatform = socialPlatform;
    }
}
