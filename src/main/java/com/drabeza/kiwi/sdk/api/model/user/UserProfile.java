/*
 * Immutable-reference view of a user, filled once by the constructor with user info,
 * subscriptions, a scenario map, and shared and private settings keyed by namespace. getScenario
 * passes the stored scenarios and the user info's scenario id to UserProfileManager.buildScenario.
 */
package com.drabeza.kiwi.sdk.api.model.user;

import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.Scenario;
import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.user.model.ScenarioMap;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import java.util.Map;
import java.util.Set;

@Keep
@KeepClassMemberNames
public class UserProfile {

    private UserInfo userInfo;
    private Set<Subscription> subscriptions;
    private ScenarioMap scenarios;
    private Map<String, SharedSettings> sharedSettings;
    private Map<String, PrivateSettings> privateSettings;

    public UserProfile(UserInfo userInfo, Set<Subscription> subscriptions, ScenarioMap scenarios, Map<String, SharedSettings> sharedSettings, Map<String, PrivateSettings> privateSettings) {
        this.userInfo = userInfo;
        this.subscriptions = subscriptions;
        this.scenarios = scenarios;
        this.sharedSettings = sharedSettings;
        this.privateSettings = privateSettings;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Set<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public Scenario getScenario(String language) {
        // Stays null when there is no user info, so buildScenario gets a null id instead of this
        // method throwing.
        Long id = null;

        if (userInfo != null) {
            id = userInfo.getScenarioId();
        }

        return UserProfileManager.buildScenario(language, scenarios, id);
    }

    /**
     * Returns null for a namespace with no entry, and throws NullPointerException if the
     * constructor was given a null map; getPrivateSettings behaves the same way.
     */
    public SharedSettings getSharedSettings(String namespace) {
        return sharedSettings.get(namespace);
    }

    public PrivateSettings getPrivateSettings(String namespace) {
        return privateSettings.get(namespace);
    }
}
