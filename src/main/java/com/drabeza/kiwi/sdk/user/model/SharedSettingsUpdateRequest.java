/*
 * Holds a request carrying a user id and a map of SharedSettings keyed by String, filled by
 * chainable with-methods and read through Lombok-generated getters, with a requester timestamp
 * taken when the object is created.
 */
package com.drabeza.kiwi.sdk.user.model;

import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.util.TimeUtils;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import java.io.Serializable;
import java.util.Map;

import lombok.Getter;

@Keep
@KeepClassMemberNames
public class SharedSettingsUpdateRequest implements Serializable {

  private static final long serialVersionUID = -7625190325348312121L;

  @Getter private Long requesterLocalTime = TimeUtils.currentTimeSeconds();

  @Getter private String userId;

  @Getter private Map<String, SharedSettings> data;

  public SharedSettingsUpdateRequest withUserId(String userId) {
    this.userId = userId;
    return this;
  }

  /**
   * Keeps the caller's map reference as given, so later changes to that map show up in this
   * request.
   */
  public SharedSettingsUpdateRequest withData(Map<String, SharedSettings> data) {
    this.data = data;
    return this;
  }
}
