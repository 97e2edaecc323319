/*
 * Holds the same five values as InstallResponse: user info, a ScenarioMap, shared and private
 * settings maps keyed by String, and a set of Subscription objects, each with one getter and one
 * setter. UserProfileBuilder fills it from an InstallResponse by reference, so right after
 * building, the profile and the response share the same maps, set and UserInfoTO. It adds a
 * toString that prints all five fields under the label UserProfile, not the class name.
 */
package com.drabeza.kiwi.sdk.user.model;

import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * Profile of the user.
 */
@Keep
@KeepClassMemberNames
public class UserProfileTO implements Serializable {

    /**
     * Fixed so previously serialized profiles still deserialize after compatible changes; changing
     * it makes those older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -285511621548483373L;

    /**
     * After UserProfileBuilder.applyResponse this is the response's own UserInfoTO, so a change
     * made through one object is seen through the other.
     */
    private UserInfoTO userInfo;

    private ScenarioMap scenario;

    /**
     * Declared as a Map, so serialization only succeeds if the map instance actually stored here
     * is serializable; otherwise writing the profile throws NotSerializableException.
     */
    private Map<String, SharedSettings> sharedSettings;

    private Map<String, PrivateSettings> privateSettings;

    /**
     * Being a Set, equal Subscription objects are kept as a single entry.
     */
    private Set<Subscription> subscriptions;

    /**
     * @return
     * @see {@link UserProfileTO#userInfo}
     */
    public UserInfoTO getUserInfo() {
        return userInfo;
    }

    /**
     * @param userInfo
     * @see {@link UserProfileTO#userInfo}
     */
    public void setUserInfo(UserInfoTO userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * @return
     * @see {@link UserProfileTO#scenario}
     */
    public ScenarioMap getScenario() {
        // Returns the stored ScenarioMap itself; to change one scenario without affecting the
        // shared map, work on a copy made with SpecificScenario.clone.
        return scenario;
    }

    /**
     * @param scenario
     * @see {@link UserProfileTO#scenario}
     */
    public void setScenario(ScenarioMap scenario) {
        this.scenario = scenario;
    }

    /**
     * @return
     * @see {@link UserProfileTO#sharedSettings}
     */
    public Map<String, SharedSettings> getSharedSettings() {
        return sharedSettings;
    }

    /**
     * @param sharedSettings
     * @see {@link UserProfileTO#sharedSettings}
     */
    public void setSharedSettings(Map<String, SharedSettings> sharedSettings) {
        this.sharedSettings = sharedSettings;
    }

    /**
     * @return
     * @see {@link UserProfileTO#privateSettings}
     */
    public Map<String, PrivateSettings> getPrivateSettings() {
        return privateSettings;
    }

    /**
     * @param privateSettings
     * @see {@link UserProfileTO#privateSettings}
     */
    public void setPrivateSettings(Map<String, PrivateSettings> privateSettings) {
        this.privateSettings = privateSettings;
    }

    /**
     * @return
     * @see {@link UserProfileTO#subscriptions}
     */
    public Set<Subscription> getSubscriptions() {
        return subscriptions;
    }

    /**
     * @param subscriptions
     * @see {@link UserProfileTO#subscriptions}
     */
    public void setSubscriptions(Set<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    @Override
    public String toString() {
        // Calls each field's own toString, and a null field prints as "null"; large settings maps
        // make this string long.
        return "UserProfile{" +
                "userInfo=" + userInfo +
                ", scenario=" + scenario +
                ", sharedSettings=" + sharedSettings +
                ", privateSettings=" + privateSettings +
                ", subscriptions=" + subscriptions +
                '}';
    }
}
