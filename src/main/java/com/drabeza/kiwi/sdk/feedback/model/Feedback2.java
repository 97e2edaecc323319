/*
 * Holds one feedback as FeedbackService.track builds it before storing it: the user's answers
 * (like, recommend, email, comment, extra info, whether a reply is wanted), version and device
 * details, subscription state and the time it was given. Each field has a with-method that sets it
 * and returns this for chaining, a getter and a void setter. All fields are boxed or reference
 * types, so any field that is never set stays null.
 */
package com.drabeza.kiwi.sdk.feedback.model;

import java.util.List;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * A feedback stored until it is sent, with the device and app it was given on.
 */
@KeepGettersSetters
public class Feedback2 {

    /**
     * Copied from the public Feedback as given; no range is checked here, and because the type is
     * Integer a null stays null rather than becoming 0.
     */
    private Integer like;
    private Integer recommend;
    private String email;
    private String comment;
    private String extraInfo;
    /**
     * Boolean rather than boolean, so an unset value reads as null instead of false.
     */
    private Boolean needResponse;
    /**
     * track fills this from DeviceInformation.getScenarioId, not from the user's feedback.
     */
    private Long scenarioId;
    /**
     * track fills this from DeviceInformation.getOsVersion.
     */
    private String systemVersion;
    private String appVersion;
    private String sdkVersion;
    private String deviceModel;
    private String deviceManufacturer;
    private String deviceCountry;
    private String deviceLanguage;
    /**
     * track fills this from DeviceInformation.getPhoneNumber.
     */
    private String deviceMsisdn;
    private String deviceCarrier;
    /**
     * Taken from BillingManager.hasActiveSubscription when track runs, so it shows the
     * subscription state at the moment of the feedback.
     */
    private Boolean isSubscribed;
    /**
     * track does not set this field, so records it stores keep it null; only
     * withExternalProductIds or setExternalProductIds fill it.
     */
    private List<String> externalProductIds;
    /**
     * Epoch milliseconds, as track sets it from System.currentTimeMillis.
     */
    private Long feedbackTime;

    /**
     * Changes this object and returns it, with no copy made, which lets track set every field in
     * one chained expression.
     */
    public Feedback2 withLike(Integer like) {
        this.like = like;
        return this;
    }

    public Integer getLike() {
        return like;
    }

    /**
     * Same assignment as withLike but returns nothing, for code that sets fields one at a time.
     */
    public void setLike(Integer like) {
        this.like = like;
    }

    public Feedback2 withRecommend(Integer recommend) {
        this.recommend = recommend;
        return this;
    }

    public Integer getRecommend() {
        return recommend;
    }

    public void setRecommend(Integer recommend) {
        this.recommend = recommend;
    }

    public Feedback2 withEmail(String email) {
        this.email = email;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Feedback2 withComment(String comment) {
        this.comment = comment;
        return this;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Feedback2 withExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Feedback2 withNeedResponse(Boolean needResponse) {
        this.needResponse = needResponse;
        return this;
    }

    public Boolean getNeedResponse() {
        return needResponse;
    }

    public void setNeedResponse(Boolean needResponse) {
        this.needResponse = needResponse;
    }

    public Feedback2 withScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
        return this;
    }

    public Long getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public Feedback2 withSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
        return this;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public Feedback2 withAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Feedback2 withSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public Feedback2 withDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public Feedback2 withDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
        return this;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public Feedback2 withDeviceCountry(String deviceCountry) {
        this.deviceCountry = deviceCountry;
        return this;
    }

    public String getDeviceCountry() {
        return deviceCountry;
    }

    public void setDeviceCountry(String deviceCountry) {
        this.deviceCountry = deviceCountry;
    }

    public Feedback2 withDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
        return this;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public Feedback2 withDeviceMsisdn(String deviceMsisdn) {
        this.deviceMsisdn = deviceMsisdn;
        return this;
    }

    public String getDeviceMsisdn() {
        return deviceMsisdn;
    }

    public void setDeviceMsisdn(String deviceMsisdn) {
        this.deviceMsisdn = deviceMsisdn;
    }

    public Feedback2 withDeviceCarrier(String deviceCarrier) {
        this.deviceCarrier = deviceCarrier;
        return this;
    }

    public String getDeviceCarrier() {
        return deviceCarrier;
    }

    public void setDeviceCarrier(String deviceCarrier) {
        this.deviceCarrier = deviceCarrier;
    }

    public Feedback2 withIsSubscribed(Boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        return this;
    }

    public Boolean getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(Boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show in this
     * record; getExternalProductIds hands out the same list.
     */
    public Feedback2 withExternalProductIds(List<String> externalProductIds) {
        this.externalProductIds = externalProductIds;
        return this;
    }

    public List<String> getExternalProductIds() {
        return externalProductIds;
    }

    public void setExternalProductIds(List<String> externalProductIds) {
        this.externalProductIds = externalProductIds;
    }

    public Feedback2 withFeedbackTime(Long feedbackTime) {
        this.feedbackTime = feedbackTime;
        return this;
    }

    public Long getFeedbackTime() {
        return feedbackTime;
    }

    /**
     * Takes a boxed Long, so a null time can be stored.
     */
    public void setFeedbackTime(Long feedbackTime) {
        this.feedbackTime = feedbackTime;
    }
}
