package com.drabeza.kiwi.sdk.auth.sbt.model.to;

public class SbtVerifyEmailRequestTO {
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
    private String appInstallId;
    private String userId;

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
}
