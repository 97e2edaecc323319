/*
 * JSON request body for an sbt sign up. It holds app and user ids, the credentials, a name and the
 * social fields used for a Facebook account. The static builder fills it from an SbtSignUpRequest
 * plus UserInfo for the plain e-mail and password case. The shared marshaller then writes it out
 * as the request body.
 */
package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtSocialPlatform;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Sign-up request body, for an e-mail and password or a Facebook account.
 */
@KeepGettersSetters
public class SbtSignUpRequestTO {

    /**
     * Taken from UserInfo by the builder.
     */
    private String appInstallId;
    private String userId;
    private String email;
    /**
     * Set for e-mail sign up; the builder copies it unchanged from the request.
     */
    private String password;
    /**
     * Not set by buildFromSbtSignUpRequest, so it stays null there.
     */
    private String name;
    private String socialId;
    /**
     * Chooses which kind of sign up this is; the builder always sets SBT.
     */
    private SbtSocialPlatform socialPlatform;
    /**
     * Like the other social fields, left null by the builder.
     */
    private String socialProfileImage;
    private String socialAccessToken;

    public String getAppInstallId() {
        return appInstallId;
    }

    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public SbtSocialPlatform getSocialPlatform() {
        return socialPlatform;
    }

    public void setSocialPlatform(SbtSocialPlatform socialPlatform) {
        this.socialPlatform = socialPlatform;
    }

    public String getSocialProfileImage() {
        return socialProfileImage;
    }

    public void setSocialProfileImage(String socialProfileImage) {
        this.socialProfileImage = socialProfileImage;
    }

    public String getSocialAccessToken() {
        return socialAccessToken;
    }

    public void setSocialAccessToken(String socialAccessToken) {
        this.socialAccessToken = socialAccessToken;
    }

    /**
     * One marshaller instance shared by all sign-up requests; it writes, so it needs no target
     * class.
     */
    public static RequestBodyMarshaller<SbtSignUpRequestTO> signUpRequestTORequestBodyMarshaller = new JsonBodyMarshaller<SbtSignUpRequestTO>();

    /**
     * E-mail and password sign up on the SBT platform; userInfo must not be null.
     */
    public static SbtSignUpRequestTO buildFromSbtSignUpRequest(SbtSignUpRequest request, UserInfo userInfo) {
        SbtSignUpRequestTO result = new SbtSignUpRequestTO();
        // A null userInfo throws NullPointerException here, before any field is copied.
        result.setAppInstallId(userInfo.getAppInstallId());
        result.setUserId(userInfo.getUserId());
        // The request is read without a null check; a null request throws here.
        result.setEmail(request.getEmail());
        result.setPassword(request.getPassword());
        // Fixed to SBT because this path only copies an e-mail and password; name, socialId,
        // socialProfileImage and socialAccessToken stay null.
        result.setSocialPlatform(SbtSocialPlatform.SBT);
        return result;
    }
}
