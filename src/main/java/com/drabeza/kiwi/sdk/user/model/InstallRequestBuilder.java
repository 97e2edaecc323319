/*
 * Assembles an InstallRequest by copying values from a DeviceInformation and a UserContext into
 * one request that the builder holds. The constructor stamps the local time first, each apply
 * method fills its own group of fields and returns the builder for chaining, and build returns
 * that same held instance, so apply calls made after build still change the returned request.
 */
package com.drabeza.kiwi.sdk.user.model;

import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.util.TimeUtils;

public class InstallRequestBuilder {
  
  /**
   * Protected, as is the constructor, so a subclass can pass in an instance of an InstallRequest
   * subtype and fill it through these same methods.
   */
  protected InstallRequest request;

  protected InstallRequestBuilder(InstallRequest request) {
    this.request = request;
    // The timestamp is taken once, when the builder is constructed, not in build, so time spent
    // between create and build does not show in it.
    this.request.setRequesterLocalTime(TimeUtils.currentTimeSeconds());
  }

  public static InstallRequestBuilder create() {
    return new InstallRequestBuilder(new InstallRequest());
  }

  /**
   * Reads every getter without a null check, so a null deviceInformation throws
   * NullPointerException; the phone number goes into the msisdn field and the platform into the
   * device system name.
   */
  public InstallRequestBuilder applyDeviceContext(DeviceInformation deviceInformation) {
    request.setAppInstallId(deviceInformation.getAppInstallId());
    request.setDeviceSystemName(deviceInformation.getPlatform());
    request.setDeviceSystemVersion(deviceInformation.getOsVersion());
    request.setDeviceCountry(deviceInformation.getCountry());
    request.setDeviceLanguage(deviceInformation.getLanguage());
    request.setDeviceTimezone(deviceInformation.getTimeZoneOffset());
    request.setDeviceManufacturer(deviceInformation.getManufacturer());
    request.setDeviceModel(deviceInformation.getModel());
    request.setMsisdn(deviceInformation.getPhoneNumber());
    request.setCarrier(deviceInformation.getCarrierName());
    request.setAppInstalledAt(deviceInformation.getInstalledAt());
    request.setAppVersion(deviceInformation.getAppVersion());
    request.setAppSdkVersion(deviceInformation.getSdkVersion());
    request.setScenarioId(deviceInformation.getScenarioId());
    return this;
  }

  /**
   * Sets fields that applyDeviceContext never touches, so the two apply methods can run in either
   * order with the same result.
   */
  public InstallRequestBuilder applyUserContext(UserContext userContext) {
    request.setUserId(userContext.getUserId());
    request.setAndroidId(userContext.getAndroidId());
    request.setImei(userContext.getImei());
    request.setAdvertisingId(userContext.getAdvertisingId());
    request.setPushToken(userContext.getPushToken());
    request.setPlatformAccountEmail(userContext.getPlatformAccountEmail());
    return this;
  }

  public InstallRequest build() {
    return request;
  }
}
