/*
 * Turns an InstallResponse into a UserProfileTO by copying its five values by reference into the
 * single profile created with the builder; calling applyResponse again overwrites them, and build
 * returns that same profile.
 */
package com.drabeza.kiwi.sdk.user.model;

public class UserProfileBuilder {

  private UserProfileTO profile = new UserProfileTO();

  public static UserProfileBuilder create() {
    return new UserProfileBuilder();
  }

  private UserProfileBuilder() {}

  public UserProfileBuilder applyResponse(InstallResponse response) {
    profile.setUserInfo(response.getUserInfo());
    profile.setScenario(response.getScenario());
    profile.setSharedSettings(response.getSharedSettings());
    profile.setPrivateSettings(response.getPrivateSettings());
    profile.setSubscriptions(response.getSubscriptions());
    return this;
  }

  public UserProfileTO build() {
    return profile;
  }
}
