package com.drabeza.kiwi.sdk.profile.model;

public class ProfileRequest {
    private ProfileFilter filter;

    public ProfileRequest() {
    }

    public ProfileRequest(ProfileFilter filter) {
        this.filter = filter;
    }

    public ProfileFilter getFilter() {
        return filter;
    }
    private Long scenarioLastUpdatedAt;
    private Long sharedSettingsLastUpdatedAt;
    private Long privateSettingsLastUpdatedAt;
    private Long accountContextLastUpdatedAt;

    public ProfileRequest withScenarioLastUpdatedAt(Long scenarioLastUpdatedAt) {
        this.scenarioLastUpdatedAt = scenarioLastUpdatedAt;
        return this;
    }

    public Long getScenarioLastUpdatedAt() {
        return scenarioLastUpdatedAt;
    }

    public ProfileRequest withSharedSettingsLastUpdatedAt(Long sharedSettingsLastUpdatedAt) {
        this.sharedSettingsLastUpdatedAt = sharedSettingsLastUpdatedAt;
        return this;
    }

    public Long getSharedSettingsLastUpdatedAt() {
        return sharedSettingsLastUpdatedAt;
    }

    public ProfileRequest withPrivateSettingsLastUpdatedAt(Long privateSettingsLastUpdatedAt) {
        this.privateSettingsLastUpdatedAt = privateSettingsLastUpdatedAt;
        return this;
    }

    public Long getPrivateSettingsLastUpdatedAt() {
        return privateSettingsLastUpdatedAt;
    }

    public ProfileRequest withAccountContextLastUpdatedAt(Long accountContextLastUpdatedAt) {
        this.accountContextLastUpdatedAt = accountContextLastUpdatedAt;
        return this;
    }

    public Long getAccountContextLastUpdatedAt() {
        return accountContextLastUpdatedAt;
    }
}
