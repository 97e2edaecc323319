/*
 * Carries a requester local time, a user id, an app install id and a set of tags, filled through
 * chainable with-methods or plain setters and serializable as a whole. The time is read from
 * TimeUtils.currentTimeSeconds() when the object is created, and unlike the Lombok-based update
 * requests it can be overwritten through setRequesterLocalTime.
 */
package com.drabeza.kiwi.sdk.user.model;

import com.drabeza.kiwi.sdk.util.TimeUtils;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;
import java.util.Set;

@KeepGettersSetters
public class UserInfoRequest implements Serializable {

  private static final long serialVersionUID = -8651504948550977949L;

  private Long requesterLocalTime = TimeUtils.currentTimeSeconds();
  private String userId;
  private String appInstallId;
  /**
   * withTags and setTags both store the caller's set by reference, so the request and the caller
   * share it.
   */
  private Set<String> tags;

  public UserInfoRequest withUserId(String userId) {
    this.userId = userId;
    return this;
  }

  public UserInfoRequest withAppInstallId(String appInstallId) {
    this.appInstallId = appInstallId;
    return this;
  }

  public UserInfoRequest withTags(Set<String> tags) {
    this.tags = tags;
    return this;
  }

  public Long getRequesterLocalTime() {
    return requesterLocalTime;
  }

  public void setRequesterLocalTime(Long requesterLocalTime) {
    this.requesterLocalTime = requesterLocalTime;
  }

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

  public Set<String> getTags() {
    return tags;
  }

  public void setTags(Set<String> tags) {
    this.tags = tags;
  }
}
