/*
 * No-op user-management API: every method first passes the operation's name to reportUnavailable
 * from NullManagementBase, then returns a neutral value instead of doing work. Local lookups
 * complete at once with freshly built empty UserInfo, Scenario, SharedSettings or PrivateSettings
 * objects. Fetch methods complete with a null Void result without calling their listeners, boolean
 * queries return false, and the embedded-scenario and tag methods return nothing.
 */
package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiUserManagement;
import com.drabeza.kiwi.sdk.api.model.FetchInformationListener;
import com.drabeza.kiwi.sdk.api.model.FetchPrivateSettingsListener;
import com.drabeza.kiwi.sdk.api.model.FetchScenarioListener;
import com.drabeza.kiwi.sdk.api.model.FetchSharedSettingsListener;
import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.Scenario;
import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.util.FutureFactory;

import java.util.Set;
import java.util.concurrent.Future;

public class NullUserManagement extends NullManagementBase implements KiwiUserManagement {

    /**
     * Passes the interface name to the base constructor; each method adds its own operation name
     * when it calls reportUnavailable.
     */
    public NullUserManagement() {
        super("KiwiUserManagement");
    }

    @Override
    public Future<UserInfo> retrieveLocalInformation() {
        reportUnavailable("localInformation");
        // A new UserInfo is built on each call, so callers never share a common instance.
        return FutureFactory.completedFuture(UserInfo.class, new UserInfo());
    }

    @Override
    public Future<Void> fetchInformation(FetchInformationListener listener) {
        reportUnavailable("fetchInformation");
        return FutureFactory.completedFuture(Void.class, null);
    }

    @Override
    public boolean hasScenario() {
        reportUnavailable("hasScenario");
        return false;
    }

    @Override
    public Future<Scenario> retrieveLocalScenario(String language) {
        reportUnavailable("localScenario");
        // The language argument does not affect the result; an empty Scenario comes back for any
        // language.
        return FutureFactory.completedFuture(Scenario.class, new Scenario());
    }

    @Override
    public Future<Void> fetchScenario(String language, FetchScenarioListener listener) {
        reportUnavailable("fetchScenario");
        return FutureFactory.completedFuture(Void.class, null);
    }

    /**
     * Both overloads, by resource id or by raw text, only report unavailability and keep no
     * scenario, so hasScenario still returns false afterwards.
     */
    @Override
    public void useEmbeddedScenario(Long scenarioId, int scenarioResourceId) {
        reportUnavailable("useEmbeddedScenario");
    }

    @Override
    public void useEmbeddedScenario(Long scenarioId, String rawScenario) {
        reportUnavailable("useEmbeddedScenario");
    }

    @Override
    public Future<SharedSettings> retrieveLocalSharedSettings(String namespace) {
        // The namespace selects nothing here; each call returns a fresh empty SharedSettings, and
        // the private-settings lookup below behaves the same way.
        reportUnavailable("localSharedSettings");
        return FutureFactory.completedFuture(SharedSettings.class, new SharedSettings());
    }

    @Override
    public Future<Void> fetchSharedSettings(String namespace, FetchSharedSettingsListener listener) {
        reportUnavailable("fetchSharedSettings");
        return FutureFactory.completedFuture(Void.class, null);
    }

    @Override
    public Future<PrivateSettings> retrieveLocalPrivateSettings(String namespace) {
        reportUnavailable("localPrivateSettings");
        return FutureFactory.completedFuture(PrivateSettings.class, new PrivateSettings());
    }

    @Override
    public Future<Void> fetchPrivateSettings(String namespace, FetchPrivateSettingsListener listener) {
        reportUnavailable("fetchPrivateSettings");
        return FutureFactory.completedFuture(Void.class, null);
    }

    @Override
    public void updateTags(Set<String> tags) {
        reportUnavailable("tags");
    }

    @Override
    public boolean isInstalled() {
        reportUnavailable("isInstalled");
        return false;
    }
}
