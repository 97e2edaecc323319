/*
 * Serializable user info from the server: two ids, a scenario id, three update timestamps held as
 * boxed Longs and a set of tag strings, all read and written through plain getters and setters.
 */
package com.drabeza.kiwi.sdk.user.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;
import java.io.Serializable;
import java.util.Set;

/**
 * The user info as the server sends it.
 */
@KeepGettersSetters
public class UserInfoTO implements Serializable {

    private String appInstallId;
    private String userId;
    private Long scenarioId;
    /**
     * These three timestamps can be null, and toString leaves them out.
     */
    private Long scenarioLastUpdatedAt;
    private Long privateSettingsLastUpdatedAt;
    private Long sharedSettingsLastUpdatedAt;
    /**
     * Null until set; the setter keeps the set passed in, not a copy, so later changes the caller
     * makes show through getTags.
     */
    private Set<String> tags;

    public String getAppInstallId() {
        return appInstallId;
    }

    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public Long getScenarioLastUpdatedAt() {
        return scenarioLastUpdatedAt;
    }

    public void setScenarioLastUpdatedAt(Long scenarioLastUpdatedAt) {
        this.scenarioLastUpdatedAt = scenarioLastUpdatedAt;
    }

    public Long getPrivateSettingsLastUpdatedAt() {
        return privateSettingsLastUpdatedAt;
    }

    public void setPrivateSettingsLastUpdatedAt(Long privateSettingsLastUpdatedAt) {
        this.privateSettingsLastUpdatedAt = privateSettingsLastUpdatedAt;
    }

    public Long getSharedSettingsLastUpdatedAt() {
        return sharedSettingsLastUpdatedAt;
    }

    public void setSharedSettingsLastUpdatedAt(Long sharedSettingsLastUpdatedAt) {
        this.sharedSettingsLastUpdatedAt = sharedSettingsLastUpdatedAt;
    }

    /**
     * Returns the same set instance that was stored.
     */
    public Set<String> getTags() {
        return tags;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // Prints the ids, scenario and tags; a null tag set prints as null.
        return "UserInfoTO{appInstallId=" + appInstallId + ", userId=" + userId + ", scenarioId=" + scenarioId + ", tags=" + tags + '}';
    }
}
