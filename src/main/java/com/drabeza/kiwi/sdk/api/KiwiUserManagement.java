/*
 * Reads come in pairs. A retrieveLocal method returns the value in a Future, and a fetch method
 * with the same key arguments returns Future<Void> and delivers the value to its listener.
 * Scenarios are keyed by language, and settings by namespace.
 */
package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.FetchInformationListener;
import com.drabeza.kiwi.sdk.api.model.FetchPrivateSettingsListener;
import com.drabeza.kiwi.sdk.api.model.FetchScenarioListener;
import com.drabeza.kiwi.sdk.api.model.FetchSharedSettingsListener;
import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.Scenario;
import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * The user of this install: identifiers, tags, profile, scenario and settings.
 */
public interface KiwiUserManagement {

    Future<UserInfo> retrieveLocalInformation();

    Future<Void> fetchInformation(FetchInformationListener listener);

    /**
     * hasScenario and isInstalled answer synchronously, with no Future.
     */
    boolean hasScenario();

    Future<Scenario> retrieveLocalScenario(String language);

    Future<Void> fetchScenario(String language, FetchScenarioListener listener);

    /**
     * The two useEmbeddedScenario overloads differ only in the scenario being an int or a String.
     */
    void useEmbeddedScenario(Long scenarioId, int scenarioResource);

    void useEmbeddedScenario(Long scenarioId, String scenario);

    Future<SharedSettings> retrieveLocalSharedSettings(String namespace);

    Future<Void> fetchSharedSettings(String namespace, FetchSharedSettingsListener listener);

    Future<PrivateSettings> retrieveLocalPrivateSettings(String namespace);

    Future<Void> fetchPrivateSettings(String namespace, FetchPrivateSettingsListener listener);

    void updateTags(Set<String> tags);

    boolean isInstalled();
}
