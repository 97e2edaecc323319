package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.auth.sbt.model.SbtSocialPlatform;
public class SbtSignUpRequestTO {
    private String email;
    private String name;
    private String socialId;
    private String socialProfileImage;
    private String socialAccessToken;

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialProfileImage(String socialProfileImage) {
        this.socialProfileImage = socialProfileImage;
    }

    public String getSocialProfileImage() {
        return socialProfileImage;
    }

    public void setSocialAccessToken(String socialAccessToken) {
        this.socialAccessToken = socialAccessToken;
    }

    public String getSocialAccessToken() {
        return socialAccessToken;
    }
    private String appInstallId;
    private String userId;
    private SbtSocialPlatform socialPlatform;

    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setSocialPlatform(SbtSocialPlatform socialPlatform) {
        this.socialPlatform = socialPlatform;
    }

    public SbtSocialPlatform getSocialPlatform() {
        return socialPlatform;
    }
}
