/*
 * Gathers, in one mutable bean, the ids of this install and its user along with device, app and
 * push details. Each value is a plain field with a getter and a setter. There are no constructor
 * arguments, checks or defaults, so every field starts null and stays null until its setter runs.
 * The numeric fields are boxed Longs, so absent stays distinct from zero. No method reads one
 * field to set another, so which details are present depends only on what callers chose to set.
 */
package com.drabeza.kiwi.sdk.api.model;

import java.util.Set;

/**
 * The user of this install, as kept locally: the server's ids with the device and app details.
 */
public class UserInfo {

    /**
     * One of several identifiers kept side by side with userId, androidId, imei and advertisingId.
     * None is derived from another here, and setting one leaves the rest untouched.
     */
    private String appInstallId;
    private String deviceSystemName;
    private String deviceSystemVersion;
    private String deviceCountry;
    private String deviceLanguage;
    private String deviceTimezone;
    private String deviceManufacturer;
    private String deviceModel;
    /**
     * Stored as the given String, with no format or length check.
     */
    private String deviceMsisdn;
    /**
     * A boxed Long that is null until set. The unit of the value is left to the caller.
     */
    private Long appInstalledAt;
    private String appVersion;
    private String appSdkVersion;
    /**
     * A Long rather than a long, so a user with no scenario reads back null instead of 0.
     */
    private Long scenarioId;
    private String userId;
    private String androidId;
    private String imei;
    private String advertisingId;
    /**
     * setPushToken replaces the whole value, and no older token is kept.
     */
    private String pushToken;
    private String platformAccountEmail;
    /**
     * A Set, so adding the same tag twice keeps one copy, and whether the tags keep an order
     * depends on the set the caller passed.
     */
    private Set<String> tags;

    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public void setDeviceSystemName(String deviceSystemName) {
        this.deviceSystemName = deviceSystemName;
    }

    public String getDeviceSystemName() {
        return deviceSystemName;
    }

    public void setDeviceSystemVersion(String deviceSystemVersion) {
        this.deviceSystemVersion = deviceSystemVersion;
    }

    public String getDeviceSystemVersion() {
        return deviceSystemVersion;
    }

    public void setDeviceCountry(String deviceCountry) {
        this.deviceCountry = deviceCountry;
    }

    public String getDeviceCountry() {
        return deviceCountry;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public void setDeviceTimezone(String deviceTimezone) {
        this.deviceTimezone = deviceTimezone;
    }

    public String getDeviceTimezone() {
        return deviceTimezone;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceMsisdn(String deviceMsisdn) {
        this.deviceMsisdn = deviceMsisdn;
    }

    public String getDeviceMsisdn() {
        return deviceMsisdn;
    }

    public void setAppInstalledAt(Long appInstalledAt) {
        this.appInstalledAt = appInstalledAt;
    }

    public Long getAppInstalledAt() {
        return appInstalledAt;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppSdkVersion(String appSdkVersion) {
        this.appSdkVersion = appSdkVersion;
    }

    public String getAppSdkVersion() {
        return appSdkVersion;
    }

    public void setScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public Long getScenarioId() {
        return scenarioId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPlatformAccountEmail(String platformAccountEmail) {
        this.platformAccountEmail = platformAccountEmail;
    }

    public String getPlatformAccountEmail() {
        return platformAccountEmail;
    }

    /**
     * Stores the caller's set reference itself, not a copy. Later changes to that set show through
     * getTags, and changes made to the set from getTags reach any other holder of it.
     */
    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public Set<String> getTags() {
        return tags;
    }
}
