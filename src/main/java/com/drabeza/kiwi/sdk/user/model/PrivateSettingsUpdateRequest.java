/*
 * Holds a request carrying a user id and a map of PrivateSettings keyed by String, filled through
 * chainable with-methods and read through getters that Lombok generates. Its requester local time
 * is captured by the field initializer when the object is created.
 */
package com.drabeza.kiwi.sdk.user.model;

import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.util.TimeUtils;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import java.io.Serializable;
import java.util.Map;

import lombok.Getter;

@Keep
@KeepClassMemberNames
public class PrivateSettingsUpdateRequest implements Serializable {

  private static final long serialVersionUID = 796958361435997911L;

  /**
   * There is no setter, so this value can't be refreshed after construction.
   */
  @Getter private Long requesterLocalTime = TimeUtils.currentTimeSeconds();

  @Getter private String userId;

  @Getter private Map<String, PrivateSettings> data;

  public PrivateSettingsUpdateRequest withUserId(String userId) {
    this.userId = userId;
    return this;
  }

  public PrivateSettingsUpdateRequest withData(Map<String, PrivateSettings> data) {
    this.data = data;
    return this;
  }
}
