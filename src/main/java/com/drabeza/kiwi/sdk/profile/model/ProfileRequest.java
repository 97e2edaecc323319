/*
 * Describes one profile fetch: a required ProfileFilter and four optional last-updated-at times.
 * Each time is passed in as a Long and turned into its decimal text at once, so the getters hand
 * back strings ready for the query.
 */
package com.drabeza.kiwi.sdk.profile.model;

/**
 * What to fetch of the profile; the last-updated-at times are kept as the query text they are sent as.
 */
public class ProfileRequest {

    /**
     * Final and set only by the constructor, so one request always asks for the same part of the
     * profile.
     */
    private final ProfileFilter filter;
    private String scenarioLastUpdatedAt;
    private String privateSettingsLastUpdatedAt;
    private String sharedSettingsLastUpdatedAt;
    private String accountContextLastUpdatedAt;

    /**
     * The filter is stored without a null check.
     */
    public ProfileRequest(ProfileFilter filter) {
        this.filter = filter;
    }

    public ProfileFilter getFilter() {
        return filter;
    }

    public ProfileRequest withScenarioLastUpdatedAt(Long scenarioLastUpdatedAt) {
        // A null Long stays null rather than becoming the text "null"; for example, 1234L is
        // stored as "1234".
        this.scenarioLastUpdatedAt = scenarioLastUpdatedAt != null ? scenarioLastUpdatedAt.toString() : null;
        return this;
    }

    public String getScenarioLastUpdatedAt() {
        return scenarioLastUpdatedAt;
    }

    public ProfileRequest withPrivateSettingsLastUpdatedAt(Long privateSettingsLastUpdatedAt) {
        this.privateSettingsLastUpdatedAt = privateSettingsLastUpdatedAt != null ? privateSettingsLastUpdatedAt.toString() : null;
        return this;
    }

    public String getPrivateSettingsLastUpdatedAt() {
        return privateSettingsLastUpdatedAt;
    }

    public ProfileRequest withSharedSettingsLastUpdatedAt(Long sharedSettingsLastUpdatedAt) {
        this.sharedSettingsLastUpdatedAt = sharedSettingsLastUpdatedAt != null ? sharedSettingsLastUpdatedAt.toString() : null;
        return this;
    }

    public String getSharedSettingsLastUpdatedAt() {
        return sharedSettingsLastUpdatedAt;
    }

    /**
     * Like the other three with-methods, returns this so the times can be chained after the
     * constructor.
     */
    public ProfileRequest withAccountContextLastUpdatedAt(Long accountContextLastUpdatedAt) {
        this.accountContextLastUpdatedAt = accountContextLastUpdatedAt != null ? accountContextLastUpdatedAt.toString() : null;
        return this;
    }

    public String getAccountContextLastUpdatedAt() {
        return accountContextLastUpdatedAt;
    }
}
