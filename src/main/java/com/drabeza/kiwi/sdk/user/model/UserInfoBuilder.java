/*
 * Builds a UserInfo from DeviceInformation and UserContext, copied field by field through the
 * apply methods, plus an optional UserInfoTO source given through withSource. The source is only
 * read inside build, so its non-blank app install id and user id, non-null scenario id and
 * non-null tags override what the contexts set, whatever order the calls were made in. build
 * returns the same UserInfo the builder has been filling.
 */
package com.drabeza.kiwi.sdk.user.model;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.user.UserContext;

public class UserInfoBuilder {

  /**
   * Stays null until withSource is called, and build skips the merge while it is null.
   */
  private UserInfoTO source;

  private UserInfo info;

  private UserInfoBuilder(UserInfo info) {
    this.info = info;
  }

  public static UserInfoBuilder create() {
    return new UserInfoBuilder(new UserInfo());
  }

  public UserInfoBuilder withSource(UserInfoTO source) {
    this.source = source;
    return this;
  }

  /**
   * Copies the phone number into deviceMsisdn; the carrier name is not copied here.
   */
  public UserInfoBuilder applyDeviceContext(DeviceInformation deviceInformation) {
    info.setAppInstallId(deviceInformation.getAppInstallId());
    info.setDeviceSystemName(deviceInformation.getPlatform());
    info.setDeviceSystemVersion(deviceInformation.getOsVersion());
    info.setDeviceCountry(deviceInformation.getCountry());
    info.setDeviceLanguage(deviceInformation.getLanguage());
    info.setDeviceTimezone(deviceInformation.getTimeZoneOffset());
    info.setDeviceManufacturer(deviceInformation.getManufacturer());
    info.setDeviceModel(deviceInformation.getModel());
    info.setDeviceMsisdn(deviceInformation.getPhoneNumber());
    info.setAppInstalledAt(deviceInformation.getInstalledAt());
    info.setAppVersion(deviceInformation.getAppVersion());
    info.setAppSdkVersion(deviceInformation.getSdkVersion());
    info.setScenarioId(deviceInformation.getScenarioId());
    return this;
  }

  public UserInfoBuilder applyUserContext(UserContext userContext) {
    info.setUserId(userContext.getUserId());
    info.setAndroidId(userContext.getAndroidId());
    info.setImei(userContext.getImei());
    info.setAdvertisingId(userContext.getAdvertisingId());
    info.setPushToken(userContext.getPushToken());
    info.setPlatformAccountEmail(userContext.getPlatformAccountEmail());
    return this;
  }

  /** Copy attributes from the source UserInfoTO */
  private void copyFromSource() {

    // trim().isEmpty() treats whitespace as absent: with a source app install id of "  ", info
    // keeps the value set by applyDeviceContext.
    if (source.getAppInstallId() != null && !source.getAppInstallId().trim().isEmpty()) {
      info.setAppInstallId(source.getAppInstallId());
    }

    if (source.getUserId() != null && !source.getUserId().trim().isEmpty()) {
      info.setUserId(source.getUserId());
    }

    // Only a null check here, so a source scenario id or an empty tags set is still copied over
    // whatever was set before.
    if (source.getScenarioId() != null) {
      info.setScenarioId(source.getScenarioId());
    }

    if (source.getTags() != null) {
      info.setTags(source.getTags());
    }
  }

  /**
   * Each call runs the merge again on the same UserInfo and returns that same object.
   */
  public UserInfo build() {

    if (source != null) {
      copyFromSource();
    }

    return info;
  }
}
