/*
 * Serializable holder for four identifier strings (androidId, advertisingId, imei,
 * platformAccountEmail), each read and written through a plain getter/setter pair with no
 * validation, so any of them may be null.
 */
package com.drabeza.kiwi.sdk.user.repository.userid.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;

@KeepGettersSetters
public class IdentifyUserRequest implements Serializable {

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPlatformAccountEmail() {
        return platformAccountEmail;
    }

    public void setPlatformAccountEmail(String platformAccountEmail) {
        this.platformAccountEmail = platformAccountEmail;
    }

    /**
     * The fields are declared after their accessors, and all four stay null until a setter runs.
     */
    private String androidId;
    private String advertisingId;
    private String imei;
    private String platformAccountEmail;

    @Override
    public String toString() {
        // Only platformAccountEmail is wrapped in single quotes; the other three print bare, and a
        // null field prints as the text null.
        return "IdentifyUserRequest{" +
                "androidId=" + androidId +
                ", advertisingId=" + advertisingId +
                ", imei=" + imei +
                ", platformAccountEmail='" + platformAccountEmail + '\'' +
                '}';
    }
}
