/*
 * Carries user info, a ScenarioMap, shared and private settings maps keyed by String, and a set of
 * Subscription objects, as a serializable holder with one getter and one setter per field and no
 * other logic. UserProfileBuilder.applyResponse reads all five values and stores the same
 * references in a UserProfileTO, so the two objects then share those maps, sets and objects. No
 * field has a default, so any value never set stays null, and that null passes through to the
 * profile unchanged.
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

@Keep
@KeepClassMemberNames
public class InstallResponse implements Serializable {

    /**
     * Fixed so deserialization keeps accepting previously serialized instances after compatible
     * changes such as adding a field; changing the number makes those older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5926621337141824359L;

    private UserInfoTO userInfo;

    /**
     * A ScenarioMap is a HashMap from String keys to SpecificScenario values.
     */
    private ScenarioMap scenario;

    private Map<String, SharedSettings> sharedSettings;

    private Map<String, PrivateSettings> privateSettings;

    /**
     * Being a Set, Subscription objects that are equal to one another are kept as a single entry.
     */
    private Set<Subscription> subscriptions;

    /**
     * @return
     * @see {@link com.drabeza.kiwi.sdk.user.model.InstallResponse#userInfo}
     */
    public UserInfoTO getUserInfo() {
        // Each getter hands out the stored reference rather than a copy, so a caller that changes
        // a returned map or set changes this response too.
        return userInfo;
    }

    /**
     * @param userInfo
     * @see {@link com.drabeza.kiwi.sdk.user.model.InstallResponse#userInfo}
     */
    public void setUserInfo(UserInfoTO userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * @return
     * @see {@link com.drabeza.kiwi.sdk.user.model.InstallResponse#scenario}
     */
    public ScenarioMap getScenario() {
        return scenario;
    }

    /**
     * @param scenario
     * @see {@link com.drabeza.kiwi.sdk.user.model.InstallResponse#scenario}
     */
    public void setScenario(ScenarioMap scenario) {
        this.scenario = scenario;
    }

    /**
     * @return
     * @see {@link com.drabeza.kiwi.sdk.user.model.InstallResponse#sharedSettings}
     */
    public Map<String, SharedSettings> getSharedSettings() {
        return sharedSettings;
    }

    /**
     * @param sharedSettings
     * @see {@link com.drabeza.kiwi.sdk.user.model.InstallResponse#sharedSettings}
     */
    public void setSharedSettings(Map<String, SharedSettings> sharedSettings) {
        this.sharedSettings = sharedSettings;
    }

    /**
     * @return
     * @see {@link com.drabeza.kiwi.sdk.user.model.InstallResponse#privateSettings}
     */
    public Map<String, PrivateSettings> getPrivateSettings() {
        return privateSettings;
    }

    /**
     * @param privateSettings
     * @see {@link com.drabeza.kiwi.sdk.user.model.InstallResponse#privateSettings}
     */
    public void setPrivateSettings(Map<String, PrivateSettings> privateSettings) {
        this.privateSettings = privateSettings;
    }

    /**
     * @return
     * @see {@link com.drabeza.kiwi.sdk.user.model.InstallResponse#subscriptions}
     */
    public Set<Subscription> getSubscriptions() {
        return subscriptions;
    }

    /**
     * @param subscriptions
     * @see {@link com.drabeza.kiwi.sdk.user.model.InstallResponse#subscriptions}
     */
    public void setSubscriptions(Set<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
