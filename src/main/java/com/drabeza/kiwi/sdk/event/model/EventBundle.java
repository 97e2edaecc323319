package com.drabeza.kiwi.sdk.event.model;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a Bundle of an Event
 */
@Keep
@KeepClassMemberNames
public class EventBundle implements Serializable {

    /**
     * List of Events
     */
    private List<BundleEvent> events;

    /**
     * Time of the device, in UNIX format
     */
    private Long requesterLocalTime;

    /**
     * User ID
     */
    private String userId;

    /**
     * IMEI
     */
    private String imei;

    /**
     * Android ID
     */
    private String androidId;

    /**
     * Open UDID
     */
    private String openUdid;

    /**
     * IFA
     */
    private String ifa;

    /**
     * ODIN1 id
     */
    private String odin1;

    /**
     * IFV
     */
    private String ifv;

    /**
     * Advertising ID
     */
    private String advertisingId;

    /**
     * App Install ID
     */
    private String appInstallId;

    /**
     * Language used on the device
     */
    private String deviceLanguage;

    /**
     * Name of the Operating System of the device
     */
    private String deviceSystemName;

    /**
     * Operating System Version
     */
    private String deviceSystemVersion;

    /**
     * Manufacturer of the Device
     */
    private String deviceManufacturer;

    /**
     * Timezone used on the device
     */
    private String deviceTimezone;

    /**
     * Indicates when the app was installed
     */
    private Long appInstalledAt;

    /**
     * Kiwi SDK Version
     */
    private String appSdkVersion;

    /**
     * Country which the device belongs
     */
    private String deviceCountry;

    /**
     * Model of the Device
     */
    private String deviceModel;

    /**
     * App version
     */
    private String appVersion;

    /**
     * Kiwi Scenario ID
     */
    private Long appScenarioId;

    /**
     * The install attribution info
     */
    private MediaInfo installMediaInfo;

    /**
     * @return List of Events
     */
    public List<BundleEvent> getEvents() {
        // Returns the list as set. Coming from EventBundleBuilder.withEvents, it follows the
        // sorted set's order, by sequential event id.
        return events;
    }

    /**
     * Sets list of events
     *
     * @param events List of Bundled Events
     */
    public void setEvents(List<BundleEvent> events) {
        this.events = events;
    }

    /**
     * @return Time of the device, in UNIX format
     */
    public Long getRequesterLocalTime() {
        return requesterLocalTime;
    }

    /**
     * Sets the time of the device
     *
     * @param requesterLocalTime Time of the device, in UNIX format
     */
    public void setRequesterLocalTime(Long requesterLocalTime) {
        // EventBundleBuilder fills this from TimeUtils.currentTimeSeconds when the builder is
        // created, not when build is called.
        this.requesterLocalTime = requesterLocalTime;
    }

    /**
     * @return The User ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets the User ID
     *
     * @param userId The User Id
     */
    public void setUserId(String userId) {
        // Copied from UserContext as-is, so it may be null. The same holds for IMEI, Android ID
        // and Advertising ID.
        this.userId = userId;
    }

    /**
     * @return The App Install ID
     */
    public String getAppInstallId() {
        return appInstallId;
    }

    /**
     * Sets the App Install ID
     *
     * @param appInstallId The App Install ID
     */
    public void setAppInstallId(String appInstallId) {
        // EventBundleBuilder copies the install id without a fallback, so unlike most device
        // fields it can be null.
        this.appInstallId = appInstallId;
    }

    /**
     * @return The Language used on the device
     */
    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    /**
     * Sets the Language used on the Device
     *
     * @param deviceLanguage Language used on the Device
     */
    public void setDeviceLanguage(String deviceLanguage) {
        // EventBundleBuilder sets this and the other device string fields through
        // ObjectStringifier, passing "" as the fallback.
        this.deviceLanguage = deviceLanguage;
    }

    /**
     * @return Name of the Operating System of the Device
     */
    public String getDeviceSystemName() {
        return deviceSystemName;
    }

    /**
     * Set the Device System Name
     *
     * @param deviceSystemName Name of the Operating System of the Device
     */
    public void setDeviceSystemName(String deviceSystemName) {
        this.deviceSystemName = deviceSystemName;
    }

    /**
     * @return Operating System Version
     */
    public String getDeviceSystemVersion() {
        return deviceSystemVersion;
    }

    /**
     * Sets the Operating System from the Device
     *
     * @param deviceSystemVersion OS version of the Device
     */
    public void setDeviceSystemVersion(String deviceSystemVersion) {
        this.deviceSystemVersion = deviceSystemVersion;
    }

    /**
     * @return Manufacturer of the Device
     */
    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    /**
     * Set the Device Manufacturer
     *
     * @param deviceManufacturer Device Manufacturer
     */
    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    /**
     * @return Timezone used on the Device
     */
    public String getDeviceTimezone() {
        return deviceTimezone;
    }

    /**
     * Set the Timezone used on the Device
     *
     * @param deviceTimezone Timezone used on the Device
     */
    public void setDeviceTimezone(String deviceTimezone) {
        // Holds the time zone offset from DeviceInformation.getTimeZoneOffset, as a string.
        this.deviceTimezone = deviceTimezone;
    }

    /**
     * @return Time that the app was installed
     */
    public Long getAppInstalledAt() {
        return appInstalledAt;
    }

    /**
     * Set the time that the app was installed
     *
     * @param appInstalledAt Time that the app was installed
     */
    public void setAppInstalledAt(Long appInstalledAt) {
        // EventBundleBuilder fills this with TimeUtils.toSeconds of the install time, the same
        // unit as requesterLocalTime.
        this.appInstalledAt = appInstalledAt;
    }

    /**
     * @return The Kiwi SDK Version
     */
    public String getAppSdkVersion() {
        return appSdkVersion;
    }

    /**
     * Set the Kiwi SDK Version
     *
     * @param appSdkVersion The Kiwi SDK Version
     */
    public void setAppSdkVersion(String appSdkVersion) {
        this.appSdkVersion = appSdkVersion;
    }

    /**
     * @return Country which the Device belongs
     */
    public String getDeviceCountry() {
        return deviceCountry;
    }

    /**
     * Set the country of the device
     *
     * @param deviceCountry Country which the Device belongs
     */
    public void setDeviceCountry(String deviceCountry) {
        this.deviceCountry = deviceCountry;
    }

    /**
     * @return Model of the Device
     */
    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Set the Model of the Device
     *
     * @param deviceModel Model of the Device
     */
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * @return App Version
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Set the App Version
     *
     * @param appVersion App Version
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * @return Android ID
     */
    public String getAndroidId() {
        return androidId;
    }

    /**
     * Set the Android ID
     *
     * @param androidId Android ID
     */
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    /**
     * @return Open UDID
     */
    public String getOpenUdid() {
        return openUdid;
    }

    /**
     * Set the Open UDID
     *
     * @param openUdid Open UDID
     */
    public void setOpenUdid(String openUdid) {
        this.openUdid = openUdid;
    }

    /**
     * @return IFA
     */
    public String getIfa() {
        return ifa;
    }

    /**
     * Set the IFA
     *
     * @param ifa IFA
     */
    public void setIfa(String ifa) {
        this.ifa = ifa;
    }

    /**
     * @return IMEI
     */
    public String getImei() {
        return imei;
    }

    /**
     * Set the IMEI
     *
     * @param imei IMEI
     */
    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * @return ODIN1 id
     */
    public String getOdin1() {
        return odin1;
    }

    /**
     * Set the ODIN1 id
     *
     * @param odin1 ODIN1 id
     */
    public void setOdin1(String odin1) {
        this.odin1 = odin1;
    }

    /**
     * @return IFV
     */
    public String getIfv() {
        return ifv;
    }

    /**
     * Sets the IFV
     *
     * @param ifv IFV
     */
    public void setIfv(String ifv) {
        this.ifv = ifv;
    }

    /**
     * @return Advertising ID
     */
    public String getAdvertisingId() {
        return advertisingId;
    }

    /**
     * Sets the Advertising ID
     *
     * @param advertisingId Advertising ID
     */
    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    /**
     * @return App Scenario ID
     */
    public Long getAppScenarioId() {
        return appScenarioId;
    }

    /**
     * Sets the App Scenario ID
     *
     * @param appScenarioId App Scenario ID
     */
    public void setAppScenarioId(Long appScenarioId) {
        // Passed through from DeviceInformation unchanged, so null stays null.
        this.appScenarioId = appScenarioId;
    }

    /**
     * @return The install media info data
     */
    public MediaInfo getInstallMediaInfo() {
        return installMediaInfo;
    }

    /**
     * Sets the install media info data
     *
     * @param installMediaInfo The install media info data
     */
    public void setInstallMediaInfo(MediaInfo installMediaInfo) {
        // Attribution for the install, separate from the session media info each bundled event
        // carries.
        this.installMediaInfo = installMediaInfo;
    }
}
