/*
 * Carries the fields of one feedback register request: who sent it, the same answers and device
 * details that Feedback2 holds, and a push token. Values are set only through the with-methods,
 * each of which changes this object and returns it so calls can be chained. There are no setters,
 * so once built, a request is read back only through its getters.
 */
package com.drabeza.kiwi.sdk.feedback.model;

import java.util.List;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Body of the feedback register request.
 */
@KeepGettersSetters
public class FeedbackRequest {

    /**
     * userId and appInstallId name the sender; Feedback2 has neither field.
     */
    private String userId;
    private String appInstallId;
    /**
     * Boxed like every field here, so a value never given stays null rather than 0 or false.
     */
    private Integer like;
    private Integer recommend;
    private String email;
    private String comment;
    private String extraInfo;
    private Boolean needResponse;
    /**
     * Long rather than long, matching Feedback2.scenarioId, so a null id is kept as null.
     */
    private Long scenarioId;
    private String systemVersion;
    private String deviceModel;
    private String deviceManufacturer;
    private String deviceCountry;
    private String deviceLanguage;
    private String deviceMsisdn;
    private String deviceCarrier;
    private Boolean isSubscribed;
    private List<String> externalProductIds;
    private Long feedbackTime;
    /**
     * currentAppVersion and currentSdkVersion have no fields of those names in Feedback2, whose
     * versions are appVersion and sdkVersion.
     */
    private String currentAppVersion;
    private String currentSdkVersion;
    /**
     * Push token carried in the request; Feedback2 has no such field.
     */
    private String pushToken;

    /**
     * Returns this, so a request can be built in one chained expression; calling it again replaces
     * the earlier value.
     */
    public FeedbackRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public FeedbackRequest withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    /**
     * No range check: any Integer, null included, is stored as given.
     */
    public FeedbackRequest withLike(Integer like) {
        this.like = like;
        return this;
    }

    public Integer getLike() {
        return like;
    }

    public FeedbackRequest withRecommend(Integer recommend) {
        this.recommend = recommend;
        return this;
    }

    public Integer getRecommend() {
        return recommend;
    }

    public FeedbackRequest withEmail(String email) {
        this.email = email;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public FeedbackRequest withComment(String comment) {
        this.comment = comment;
        return this;
    }

    public String getComment() {
        return comment;
    }

    public FeedbackRequest withExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public FeedbackRequest withNeedResponse(Boolean needResponse) {
        this.needResponse = needResponse;
        return this;
    }

    public Boolean getNeedResponse() {
        return needResponse;
    }

    public FeedbackRequest withScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
        return this;
    }

    public Long getScenarioId() {
        return scenarioId;
    }

    public FeedbackRequest withSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
        return this;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public FeedbackRequest withDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public FeedbackRequest withDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
        return this;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public FeedbackRequest withDeviceCountry(String deviceCountry) {
        this.deviceCountry = deviceCountry;
        return this;
    }

    public String getDeviceCountry() {
        return deviceCountry;
    }

    public FeedbackRequest withDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
        return this;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public FeedbackRequest withDeviceMsisdn(String deviceMsisdn) {
        this.deviceMsisdn = deviceMsisdn;
        return this;
    }

    public String getDeviceMsisdn() {
        return deviceMsisdn;
    }

    public FeedbackRequest withDeviceCarrier(String deviceCarrier) {
        this.deviceCarrier = deviceCarrier;
        return this;
    }

    public String getDeviceCarrier() {
        return deviceCarrier;
    }

    public FeedbackRequest withIsSubscribed(Boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        return this;
    }

    public Boolean getIsSubscribed() {
        return isSubscribed;
    }

    /**
     * Stores the given list itself, so later changes by the caller alter the request;
     * getExternalProductIds returns that same list.
     */
    public FeedbackRequest withExternalProductIds(List<String> externalProductIds) {
        this.externalProductIds = externalProductIds;
        return this;
    }

    public List<String> getExternalProductIds() {
        return externalProductIds;
    }

    public FeedbackRequest withFeedbackTime(Long feedbackTime) {
        this.feedbackTime = feedbackTime;
        return this;
    }

    public Long getFeedbackTime() {
        return feedbackTime;
    }

    public FeedbackRequest withCurrentAppVersion(String currentAppVersion) {
        this.currentAppVersion = currentAppVersion;
        return this;
    }

    public String getCurrentAppVersion() {
        return currentAppVersion;
    }

    public FeedbackRequest withCurrentSdkVersion(String currentSdkVersion) {
        this.currentSdkVersion = currentSdkVersion;
        return this;
    }

    public String getCurrentSdkVersion() {
        return currentSdkVersion;
    }

    public FeedbackRequest withPushToken(String pushToken) {
        this.pushToken = pushToken;
        return this;
    }

    public String getPushToken() {
        return pushToken;
    }
}
