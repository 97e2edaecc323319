/*
 * Request body for replacing an account's context data, a two-level string map, for a given user
 * and app install. Fields are set through setters or the chaining with* methods.
 */
package com.drabeza.kiwi.sdk.account.model.to;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.util.Date;
import java.util.Map;

@KeepGettersSetters
public class UpdateAccountContextRequest {

    private String userId;
    private String appInstallId;
    /**
     * Outer keys group inner key/value maps; the map is stored by reference, so later changes the
     * caller makes to it show up in this request.
     */
    private Map<String, Map<String, String>> data;
    /**
     * Epoch milliseconds from the device clock, taken when the object is constructed.
     */
    private Long requesterLocalTime = new Date().getTime();

    public UpdateAccountContextRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public UpdateAccountContextRequest withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    };

    public UpdateAccountContextRequest withData(Map<String, Map<String, String>> data) {
        this.data = data;
        return this;
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public Map<String, Map<String, String>> getData() {
        return data;
    }

    public void setData(Map<String, Map<String, String>> data) {
        this.data = data;
    }

    public Long getRequesterLocalTime() {
        return requesterLocalTime;
    }

    public void setRequesterLocalTime(Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
    }
}
