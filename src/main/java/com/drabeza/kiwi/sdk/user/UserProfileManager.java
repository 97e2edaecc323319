/*
 * Keeps the SDK's local copy of the user profile as JSON strings in UserRepository and
 * AppInstallRepository: user info, the scenario map, shared and private settings, and
 * subscriptions. It also keeps the last identifier and device values sent to the server. A server
 * profile enters through updateUserProfile, which first reconciles the scenario id, then stores
 * each part, then records the last-updated timestamps. Reads parse the stored JSON back and put
 * empty collections or a fresh UserInfo in place of missing data. Local settings changes are
 * stored and queued in SyncBufferManager for sending. While such a send is pending, settings
 * arriving from the server are merged with the local values.
 */
package com.drabeza.kiwi.sdk.user;

import static com.drabeza.kiwi.sdk.user.UserIdentifierService.TAG;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.Scenario;
import com.drabeza.kiwi.sdk.api.model.ScenarioActionParameters;
import com.drabeza.kiwi.sdk.api.model.ScenarioActions;
import com.drabeza.kiwi.sdk.api.model.ScenarioEvents;
import com.drabeza.kiwi.sdk.api.model.ScenarioParameters;
import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.user.UserProfile;
import com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository;
import com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository.AppInstallKey;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.sync.buffer.SyncBufferManager;
import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferType;
import com.drabeza.kiwi.sdk.user.model.ScenarioMap;
import com.drabeza.kiwi.sdk.user.model.SpecificScenario;
import com.drabeza.kiwi.sdk.user.model.UpdateProfileRequest;
import com.drabeza.kiwi.sdk.user.model.UserInfoBuilder;
import com.drabeza.kiwi.sdk.user.model.UserInfoTO;
import com.drabeza.kiwi.sdk.user.model.UserProfileTO;
import com.drabeza.kiwi.sdk.user.repository.UserRepository;
import com.drabeza.kiwi.sdk.user.repository.UserRepository.UserKey;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.codehaus.jackson.type.TypeReference;

public class UserProfileManager {

    /**
     * Process-wide instance, created lazily under the lock of the synchronized getInstance.
     */
    private static UserProfileManager instance;

    /**
     * Jackson TypeReferences keep the generic element types, which a plain Class object cannot
     * express, so JsonUtils can rebuild typed collections from stored strings.
     */
    private TypeReference<Set<Subscription>> subscriptionsType =
            new TypeReference<Set<Subscription>>() {
            };

    private TypeReference<Map<String, SharedSettings>> sharedSettingsMapType =
            new TypeReference<Map<String, SharedSettings>>() {
            };
    private TypeReference<Map<String, PrivateSettings>> privateSettingsMapType =
            new TypeReference<Map<String, PrivateSettings>>() {
            };

    private TypeReference<ScenarioMap> scenarioType =
            new TypeReference<ScenarioMap>() {
            };

    private TypeReference<Map<String, String>> stringMapType =
            new TypeReference<Map<String, String>>() {
            };

    private final Context context;

    private final AppInstallRepository appInstallRepository;
    private final UserRepository userRepository;

    private final SdkConfig configManager;
    private final SystemInformation systemInformation;
    private final DeviceInformation deviceManager;
    private final UserContext userContextManager;

    private final SyncBufferManager syncBufferManager;

    private final ResponseBodyUnmarshaller<UserProfileTO> profileUnmarshaller;

    /**
     * The repositories are created per manager, while the config, device, user-context and
     * sync-buffer collaborators come from their own singletons.
     */
    private UserProfileManager(Context context) {
        this.context = context;

        this.appInstallRepository = new AppInstallRepository(this.context);
        this.userRepository = new UserRepository(this.context);

        this.configManager = SdkConfig.getInstance(this.context);
        this.systemInformation = new SystemInformation(this.context);
        this.deviceManager = DeviceInformation.getInstance(this.context);
        this.userContextManager = UserContext.getInstance(this.context);

        this.syncBufferManager = SyncBufferManager.getInstance(this.context);

        this.profileUnmarshaller = new JsonBodyUnmarshaller<>(UserProfileTO.class);
    }

    /**
     * Synchronized so two threads cannot each build an instance. Only the first caller's context
     * is used, converted to the application context so the singleton does not hold an Activity.
     * Later context arguments are ignored.
     */
    public synchronized static UserProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserProfileManager(context.getApplicationContext());
        }

        return instance;
    }

    // -----------------------------------------------------------------------
    // -------------------------- LAST DATA SENT -----------------------------
    // -----------------------------------------------------------------------

    public void updateLastSentData(UpdateProfileRequest updateProfileRequest) {
        // Records the values just sent to the server as the "last" values, split between
        // user-level and install-level keys. The two stores are independent, so their order does
        // not matter.
        KLog.d(this, TAG, "Updating 'last' data information, informing last data sent to kiwi-ws.");

        storeUserData(updateProfileRequest);
        storeAppInstallData(updateProfileRequest);
    }

    /**
     * Each field is written only when non-null, so a partial request keeps the previously recorded
     * last values for the fields it omits. The install time and scenario id are stored as longs,
     * and the rest as strings.
     */
    private void storeAppInstallData(UpdateProfileRequest updateProfileRequest) {
        if (updateProfileRequest.getAppInstallId() != null) {
            appInstallRepository.putLastStringValue(
                    AppInstallKey.APP_INSTALL_ID, updateProfileRequest.getAppInstallId());
        }

        if (updateProfileRequest.getDeviceCountry() != null) {
            appInstallRepository.putLastStringValue(
                    AppInstallKey.DEVICE_COUNTRY, updateProfileRequest.getDeviceCountry());
        }

        if (updateProfileRequest.getDeviceLanguage() != null) {
            appInstallRepository.putLastStringValue(
                    AppInstallKey.DEVICE_LANGUAGE, updateProfileRequest.getDeviceLanguage());
        }

        if (updateProfileRequest.getDeviceSystemName() != null) {
            appInstallRepository.putLastStringValue(
                    AppInstallKey.DEVICE_SYSTEM_NAME, updateProfileRequest.getDeviceSystemName());
        }

        if (updateProfileRequest.getDeviceSystemVersion() != null) {
            appInstallRepository.putLastStringValue(
                    AppInstallKey.DEVICE_SYSTEM_VERSION,
                    updateProfileRequest.getDeviceSystemVersion());
        }

        if (updateProfileRequest.getDeviceManufacturer() != null) {
            appInstallRepository.putLastStringValue(
                    AppInstallKey.DEVICE_MANUFACTURER, updateProfileRequest.getDeviceManufacturer());
        }

        if (updateProfileRequest.getDeviceModel() != null) {
            appInstallRepository.putLastStringValue(
                    AppInstallKey.DEVICE_MODEL, updateProfileRequest.getDeviceModel());
        }

        if (updateProfileRequest.getDeviceTimezone() != null) {
            appInstallRepository.putLastStringValue(
                    AppInstallKey.DEVICE_TIMEZONE, updateProfileRequest.getDeviceTimezone());
        }

        if (updateProfileRequest.getAppInstalledAt() != null) {
            appInstallRepository.putLastLongValue(
                    AppInstallKey.APP_INSTALLED_AT, updateProfileRequest.getAppInstalledAt());
        }

        if (updateProfileRequest.getAppSdkVersion() != null) {
            appInstallRepository.putLastStringValue(
                    AppInstallKey.APP_SDK_VERSION, updateProfileRequest.getAppSdkVersion());
        }

        if (updateProfileRequest.getAppVersion() != null) {
            appInstallRepository.putLastStringValue(
                    AppInstallKey.APP_VERSION, updateProfileRequest.getAppVersion());
        }

        if (updateProfileRequest.getScenarioId() != null) {
            appInstallRepository.putLastLongValue(
                    AppInstallKey.APP_SCENARIO_ID, updateProfileRequest.getScenarioId());
        }
    }

    /**
     * Same null-skipping rule as the install data. The single platform account email is stored
     * under the PLATFORM_ACCOUNT_EMAILS key.
     */
    private void storeUserData(UpdateProfileRequest updateProfileRequest) {
        if (updateProfileRequest.getAndroidId() != null) {
            userRepository.putLastStringValue(UserKey.ANDROID_ID,
                    updateProfileRequest.getAndroidId());
        }

        if (updateProfileRequest.getAdvertisingId() != null) {
            userRepository.putLastStringValue(UserKey.ADVERTISING_ID,
                    updateProfileRequest.getAdvertisingId());
        }

        if (updateProfileRequest.getImei() != null) {
            userRepository.putLastStringValue(UserKey.IMEI,
                    updateProfileRequest.getImei());
        }

        if (updateProfileRequest.getPushToken() != null) {
            userRepository.putLastStringValue(UserKey.PUSH_TOKEN,
                    updateProfileRequest.getPushToken());
        }

        if (updateProfileRequest.getPlatformAccountEmail() != null) {
            userRepository.putLastStringValue(UserKey.PLATFORM_ACCOUNT_EMAILS,
                    updateProfileRequest.getPlatformAccountEmail());
        }
    }

    // -----------------------------------------------------------------------
    // --------------------------- RECEIVING DATA ----------------------------
    // -----------------------------------------------------------------------

    public void storeProfile(UserProfileTO profile) {
        // The parts are stored in separate writes with different null rules. A null scenario or
        // null settings map keeps the stored value, while subscriptions are always rewritten.
        KLog.d(this, TAG, "Storing profile: {0}", profile);
        storeUserInfoFromServer(profile.getUserInfo());

        storeScenario(profile.getScenario());
        storeSharedSettings(profile.getSharedSettings());
        storePrivateSettings(profile.getPrivateSettings());
        storeSubscriptions(profile.getSubscriptions());
    }

    public void storeUserInfoFromServer(UserInfoTO userInfo) {
        // The stored UserInfo is assembled by UserInfoBuilder from the server object plus values
        // from the user and device contexts. It is not the server object as received. getUserInfo
        // also calls this with a null source.
        UserInfo userInfoToStore = UserInfoBuilder.create()
                .withSource(userInfo)
                .applyUserContext(userContextManager)
                .applyDeviceContext(deviceManager)
                .build();
        storeUserInfo(userInfoToStore);
    }

    public void storeUserInfo(UserInfo userInfo) {
        // Replaces the whole stored USER_INFO JSON, so any field missing from userInfo is lost
        // from storage.
        userRepository.putStringValue(UserKey.USER_INFO,
                JsonUtils.writeValueAsString(userInfo));
    }

    public void storeScenario(ScenarioMap scenario) {
        // A profile without a scenario leaves the previously stored scenario map in place instead
        // of erasing it.
        if (scenario != null) {
            userRepository.putStringValue(UserKey.SCENARIO, JsonUtils.writeValueAsString(scenario));
        }
    }

    public void storePrivateSettings(Map<String, PrivateSettings> privateSettings) {
        if (privateSettings != null) {
            // If a SEND_PRIVATE_SETTINGS entry is still pending, the stored local values are
            // copied over the incoming map, so unsent local keys win. Example: server {a:1, b:2}
            // with local {a:9} pending stores {a:9, b:2}. The map passed in is modified.
            if (syncBufferManager.existsInDatabase(SyncBufferType.SEND_PRIVATE_SETTINGS)) {
                privateSettings.putAll(getPrivateSettings());
            }

            userRepository.putStringValue(UserKey.PRIVATE_SETTINGS, JsonUtils.writeValueAsString(privateSettings));
        }
    }

    public void storeSharedSettings(Map<String, SharedSettings> sharedSettings) {
        if (sharedSettings != null) {
            // Same pending-send merge as private settings, keyed on SEND_SHARED_SETTINGS, and it
            // also modifies the caller's map.
            if (syncBufferManager.existsInDatabase(SyncBufferType.SEND_SHARED_SETTINGS)) {
                sharedSettings.putAll(getSharedSettings());
            }

            userRepository.putStringValue(UserKey.SHARED_SETTINGS, JsonUtils.writeValueAsString(sharedSettings));
        }
    }

    public void storeSubscriptions(Set<Subscription> subscriptionSet) {
        // Written without a null check, unlike scenario and settings, so the stored subscriptions
        // always follow the latest profile.
        userRepository.putStringValue(UserKey.SUBSCRIPTIONS, JsonUtils.writeValueAsString(subscriptionSet));
    }

    /**
     * Adopts the server's app install id when it differs from the stored one. A null user info or
     * null id is only logged and changes nothing.
     */
    public void checkAppInstallId(UserProfileTO profile) {

        UserInfoTO userInfo = profile.getUserInfo();

        if (userInfo == null) {
            KLog.w(this, TAG, "UserInfo recovered on server is null! This should not occur!");
        } else {
            String appInstallIdFromServer = userInfo.getAppInstallId();

            if (appInstallIdFromServer == null) {
                KLog.wtf(this, TAG,
                        "AppInstallId recovered on server is null! This should not occur!");
            } else {

                String storedAppInstallId =
                        appInstallRepository.getStringValue(AppInstallKey.APP_INSTALL_ID);

                if (!appInstallIdFromServer.equals(storedAppInstallId)) {
                    KLog.d(this, TAG,
                            "AppInstallId was changed by the server! " +
                                    "oldAppInstallId={0}, newAppInstallId={1}",
                            storedAppInstallId, appInstallIdFromServer);

                    // The new id is stored before refreshAppInstall is called, so the device
                    // information is refreshed after storage already holds the server's value.
                    appInstallRepository.putStringValue(
                            AppInstallKey.APP_INSTALL_ID, appInstallIdFromServer);
                    deviceManager.refreshAppInstall();
                }
            }
        }
    }

    // -----------------------------------------------------------------------
    // ----------------------------- GET USER PROFILE ------------------------
    // -----------------------------------------------------------------------

    public UserProfile getUserProfile() {
        // The scenario map may be null here when none is stored, while the other parts come from
        // getters that never return null.
        ScenarioMap scenarioMap =
                JsonUtils.readValue(
                        userRepository.getStringValue(UserKey.SCENARIO),
                        ScenarioMap.class);

        return new UserProfile(
                getUserInfo(),
                getSubscriptions(),
                scenarioMap,
                getSharedSettings(),
                getPrivateSettings()
        );
    }

    // -----------------------------------------------------------------------
    // ------------------------------ GET USER INFO --------------------------
    // -----------------------------------------------------------------------

    public UserInfo getUserInfo() {
        // When no valid USER_INFO is stored, a UserInfo is built from the contexts alone (null
        // source), stored, and read back. If even that fails, a blank UserInfo is returned without
        // being stored, so callers never receive null.
        UserInfo userInfo =
                JsonUtils.readValue(
                        userRepository.getStringValue(UserKey.USER_INFO),
                        UserInfo.class);

        if (userInfo == null) {
            storeUserInfoFromServer(null);

            userInfo =
                    JsonUtils.readValue(
                            userRepository.getStringValue(UserKey.USER_INFO),
                            UserInfo.class);

            if (userInfo == null) {
                KLog.w(this, TAG, "Error trying init user information!");

                userInfo = new UserInfo();
            }
        }

        return userInfo;
    }

    // -----------------------------------------------------------------------
    // -------------------------- GET PRIVATE SETTINGS -----------------------
    // -----------------------------------------------------------------------

    public Map<String, PrivateSettings> getPrivateSettings() {
        // Each call parses a new map from storage, so callers may modify it freely. Changes
        // persist only through storePrivateSettings. A missing or unparsable value yields an empty
        // HashMap.
        Map<String, PrivateSettings> privateSettingsMap =
                JsonUtils.readValue(
                        userRepository.getStringValue(UserKey.PRIVATE_SETTINGS),
                        privateSettingsMapType);

        if (privateSettingsMap == null) {
            privateSettingsMap = new HashMap<String, PrivateSettings>();
        }

        return privateSettingsMap;
    }

    // -----------------------------------------------------------------------
    // --------------------------- GET SHARED SETTINGS -----------------------
    // -----------------------------------------------------------------------

    public Map<String, SharedSettings> getSharedSettings() {
        // Same contract as getPrivateSettings: a new mutable map on every call, empty when nothing
        // valid is stored.
        Map<String, SharedSettings> sharedSettingsMap =
                JsonUtils.readValue(
                        userRepository.getStringValue(UserKey.SHARED_SETTINGS),
                        sharedSettingsMapType);

        if (sharedSettingsMap == null) {
            sharedSettingsMap = new HashMap<String, SharedSettings>();
        }

        return sharedSettingsMap;
    }

    /**
     * True only when a scenario is stored and parses as a ScenarioMap.
     */
    public boolean hasScenario() {
        ScenarioMap scenarioMap =
                JsonUtils.readValue(
                        userRepository.getStringValue(UserKey.SCENARIO),
                        ScenarioMap.class);

        return scenarioMap != null;
    }

    /**
     * The scenario id comes from the stored user info, which getUserInfo creates if absent.
     */
    public Scenario getScenario(String scenarioName) {
        ScenarioMap scenarioMap = JsonUtils.readValue(
                userRepository.getStringValue(UserKey.SCENARIO), ScenarioMap.class);

        return buildScenario(scenarioName, scenarioMap, getUserInfo().getScenarioId());
    }

    /**
     * Starts from a clone of the "GLOBAL" entry, so merging does not change the map's own GLOBAL
     * value, then merges the named entry over it. Example: GLOBAL params {x:1} and "promo" params
     * {x:2, y:3} with name "promo" give {x:2, y:3}. A blank or unknown name gives GLOBAL only.
     * With no map at all, the result is an empty Scenario with id 0. Otherwise the id is the given
     * scenarioId, which may be null.
     */
    public static Scenario buildScenario(String scenarioName, ScenarioMap scenarioMap,
            Long scenarioId) {
        Scenario scenario = null;

        if (scenarioMap != null) {
            SpecificScenario globalScenario = scenarioMap.get("GLOBAL");

            if (globalScenario == null) {
                scenario = new Scenario();
            } else {
                scenario = new Scenario(globalScenario.clone());
            }

            if (scenarioName != null && !scenarioName.trim().isEmpty()) {
                mergeScenario(scenario, scenarioMap.get(scenarioName));
            }
        }

        if (scenario == null) {
            scenario = new Scenario();
            scenario.setScenarioId(0L);
        } else {
            scenario.setScenarioId(scenarioId);
        }

        return scenario;
    }

    /**
     * Merges otherScenario into scenario in place, with the other side winning at each leaf and
     * keys found only in the base kept. Parameters merge key by key. Events are added whole when
     * missing, or merged action by action. Actions are added whole when missing, or their
     * parameters merged key by key. A null otherScenario changes nothing.
     */
    public static void mergeScenario(SpecificScenario scenario, SpecificScenario otherScenario) {
        if (otherScenario != null) {
            ScenarioParameters parameters = scenario.getParameters();
            ScenarioParameters otherParameters = otherScenario.getParameters();

            // When the base has no parameters, the other scenario's parameters object is set
            // directly, not copied. Events and actions added whole below are handled the same way.
            if (parameters == null) {
                if (otherParameters != null) {
                    scenario.setParameters(otherParameters);
                }
            } else {
                if (otherParameters != null) {
                    for (Entry<String, Object> entry : otherParameters.entrySet()) {
                        parameters.put(entry.getKey(), entry.getValue());
                    }
                }
            }

            ScenarioEvents events = scenario.getEvents();
            ScenarioEvents otherEvents = otherScenario.getEvents();

            if (events == null) {
                if (otherEvents != null) {
                    scenario.setEvents(otherEvents);
                }
            } else {
                if (otherEvents != null) {
                    for (Entry<String, ScenarioActions>
                            entry : otherEvents.entrySet()) {

                        // Example: base {open:{show:{delay:1}}} merged with {open:{show:{delay:5,
                        // text:"hi"}, log:{}}} gives {open:{show:{delay:5, text:"hi"}, log:{}}}.
                        ScenarioActions actions = events.get(entry.getKey());

                        if (actions == null) {
                            events.put(entry.getKey(), entry.getValue());
                        } else {
                            ScenarioActions otherActions = entry.getValue();

                            if (otherActions != null) {
                                for (Entry<String, ScenarioActionParameters>
                                        actionEntry : otherActions.entrySet()) {

                                    ScenarioActionParameters actionParameters =
                                            actions.get(actionEntry.getKey());

                                    if (actionParameters == null) {
                                        actions.put(actionEntry.getKey(), actionEntry.getValue());
                                    } else {
                                        ScenarioActionParameters otherActionParameters =
                                                actionEntry.getValue();

                                        if (otherActionParameters != null) {
                                            for (Entry<String, Object>
                                                    parameterEntry : otherActionParameters
                                                    .entrySet()) {

                                                actionParameters.put(parameterEntry.getKey(),
                                                        parameterEntry.getValue());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // -----------------------------------------------------------------------
    // ------------------------------- GET SUBSCRIPTIONS --------------------------
    // -----------------------------------------------------------------------

    public Set<Subscription> getSubscriptions() {
        // A missing or unparsable value yields a new empty HashSet rather than null.
        final Set<Subscription> subscriptions =
                JsonUtils.readValue(
                        userRepository.getStringValue(UserKey.SUBSCRIPTIONS),
                        subscriptionsType);

        if (subscriptions == null) {
            return new HashSet<Subscription>();
        }

        return subscriptions;
    }

    // -----------------------------------------------------------------------
    // --------------------------------- EMBEDDED --------------------------
    // -----------------------------------------------------------------------

    public void loadEmbeddedScenario(Long scenarioId, int scenarioResourceId) {
        // The scenario comes from a raw resource stream. If it does not parse to a ScenarioMap,
        // the error is only logged and nothing stored changes.
        ScenarioMap scenarioMap = JsonUtils.readValue(
                context.getResources().openRawResource(scenarioResourceId), scenarioType);

        if (scenarioMap == null) {
            KLog.e(this, TAG, "Invalid embeddedScenario resource! scenarioResourceId={0}",
                    scenarioResourceId);
        } else {
            useEmbeddedScenario(scenarioMap, scenarioId);
        }
    }

    /**
     * Same as the resource variant, but parses an in-memory JSON string.
     */
    public void loadRawScenario(Long scenarioId, String rawScenario) {
        ScenarioMap scenarioMap = JsonUtils.readValue(rawScenario, scenarioType);

        if (scenarioMap == null) {
            KLog.e(this, TAG, "Invalid embeddedScenario resource! rawScenario={0}", rawScenario);
        } else {
            useEmbeddedScenario(scenarioMap, scenarioId);
        }
    }

    /**
     * Installs a locally supplied scenario as if it were current. The id is written to both the
     * stored user info and the device information, the map is stored, and a profile send is
     * queued. SCENARIO_LAST_UPDATED_AT is set to 0, replacing any timestamp received from the
     * server.
     */
    public void useEmbeddedScenario(ScenarioMap scenarioMap, Long scenarioId) {
        KLog.d(this, TAG, "Using embeddedScenario! {0}", scenarioMap);

        UserInfo userInfo = getUserInfo();
        userInfo.setScenarioId(scenarioId);
        storeUserInfo(userInfo);

        deviceManager.setScenarioId(scenarioId);
        storeScenario(scenarioMap);

        SyncBufferManager.getInstance(context).registerAsync(SyncBufferType.SEND_PROFILE, true);

        appInstallRepository.putLongValue(AppInstallKey.SCENARIO_LAST_UPDATED_AT, 0L);

        KLog.d(this, TAG, "The embeddedScenario was stored successfully.");
    }

    // -----------------------------------------------------------------------
    // ------------------------------ UPDATE DATA ----------------------------
    // -----------------------------------------------------------------------

    public void updateScenarioFromServer(UserInfoTO userInfo) {

        // Acts only when the server sends a scenario id; a null id leaves the timestamp and id
        // untouched. The old id is read from the device information before APP_SCENARIO_ID is
        // overwritten. A first id is recorded as already sent when the user is not installed, and
        // otherwise triggers a profile send. A changed id triggers a send, and an unchanged id
        // only rewrites the stored values.
        if (userInfo == null) {
            KLog.w(this, TAG, "UserInfo recovered on server is null! This should not occur!");
        } else {
            Long newScenarioId = userInfo.getScenarioId();

            if (newScenarioId != null) {
                appInstallRepository.putLongValue(
                        AppInstallKey.SCENARIO_LAST_UPDATED_AT,
                        userInfo.getScenarioLastUpdatedAt());

                Long oldScenarioId = deviceManager.getScenarioId();

                appInstallRepository.putLongValue(AppInstallKey.APP_SCENARIO_ID, newScenarioId);

                // If oldScenarioId is null, we are storing the scenarioId for the first time
                if (oldScenarioId == null) {
                    KLog.d(this, TAG, "ScenarioId received! scenarioId={0}", newScenarioId);

                    // If the user is not installed, store scenarioId as last sent.
                    if (!userRepository.isInstalled()) {
                        appInstallRepository.putLastLongValue(
                                AppInstallKey.APP_SCENARIO_ID, newScenarioId);
                    } else {
                        migrateScenario(newScenarioId, null);
                    }
                } else if (!oldScenarioId.equals(newScenarioId)) {
                    // If oldScenarioId is not equals newScenarioId, the scenario has changed!
                    migrateScenario(newScenarioId, oldScenarioId);
                }
            }
        }
    }

    /**
     * Runs on AsyncExecutor. It reads the stored map and, only when the key is absent or its value
     * differs, stores the updated map and queues SEND_SHARED_SETTINGS. Posting an equal value
     * queues nothing. Exceptions are logged and swallowed, so the Future always completes with
     * null.
     */
    public Future<Void> postSharedSettings(
            final SharedSettings sharedSettings, final String key) {

        return AsyncExecutor.submit(
                new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        try {
                            Map<String, SharedSettings> updatedSharedSettings =
                                    getSharedSettings();

                            if (!updatedSharedSettings.containsKey(key) ||
                                    !updatedSharedSettings.get(key).equals(sharedSettings)) {
                                updatedSharedSettings.put(key, sharedSettings);
                                storeSharedSettings(updatedSharedSettings);

                                SyncBufferManager.getInstance(context).registerAsync(
                                        SyncBufferType.SEND_SHARED_SETTINGS, true);
                            }

                        } catch (Exception e) {
                            KLog.e(this, TAG, "Failed to post updated sharedSettings! message={0}",
                                    e.getMessage());
                        }

                        return null;
                    }
                });
    }

    /**
     * Private-settings counterpart of postSharedSettings, queuing SEND_PRIVATE_SETTINGS only when
     * the stored value for key is missing or different.
     */
    public Future<Void> postPrivateSettings(
            final PrivateSettings privateSettings, final String key) {

        return AsyncExecutor.submit(
                new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        try {
                            Map<String, PrivateSettings> updatedPrivateSettings =
                                    getPrivateSettings();

                            if (!updatedPrivateSettings.containsKey(key) ||
                                    !updatedPrivateSettings.get(key).equals(privateSettings)) {
                                updatedPrivateSettings.put(key, privateSettings);
                                storePrivateSettings(updatedPrivateSettings);

                                SyncBufferManager.getInstance(context).registerAsync(
                                        SyncBufferType.SEND_PRIVATE_SETTINGS, true);
                            }

                        } catch (Exception e) {
                            KLog.e(this, TAG, "Failed to post updated privateSettings! " +
                                    "message={0}", e.getMessage());
                        }

                        return null;
                    }
                });
    }

    /**
     * Any failure reading the install state is logged and reported as not installed.
     */
    public boolean isUserInstalled() {
        boolean userInstalled = false;

        try {
            userInstalled = userRepository.isInstalled();
        } catch (Exception e) {
            KLog.e(this, TAG, "Error verifying if user is installed. message={0}",
                    e.getMessage(), e);
        }

        return userInstalled;
    }

    /**
     * updateScenarioFromServer must run before storeProfile so it compares against the scenario id
     * held before this profile. The last-updated timestamps are recorded last. A null profile is
     * logged and ignored.
     */
    public void updateUserProfile(UserProfileTO userProfile) {
        if (userProfile != null) {
            KLog.i(this, TAG, "Updating user profile");
            updateScenarioFromServer(userProfile.getUserInfo());
            storeProfile(userProfile);
            updateLastUpdatedTimes(userProfile.getUserInfo());
        } else {
            KLog.e(this, TAG, "User profile went null. Will not update");
        }
    }

    /**
     * Migration only queues a full profile send. Both ids are used only in the log message, and
     * oldScenarioId is null for a first scenario.
     */
    private void migrateScenario(Long newScenarioId, Long oldScenarioId) {
        KLog.i(this, TAG, "Migrating scenario! oldScenarioId={0}, newScenarioId={1}",
                oldScenarioId, newScenarioId);

        SyncBufferManager.getInstance(context).registerAsync(SyncBufferType.SEND_PROFILE, true);

        KLog.i(this, TAG, "Scenario migrated successfully!");
    }

    // -----------------------------------------------------------------------
    // ---------------------------- UPDATED AT -------------------------------
    // -----------------------------------------------------------------------

    public Long getScenarioLastUpdatedAt() {
        return appInstallRepository.getLongValue(AppInstallKey.SCENARIO_LAST_UPDATED_AT);
    }

    /**
     * Stored in the app-install repository, unlike the settings timestamps below, which are stored
     * in the user repository.
     */
    public void setScenarioLastUpdatedAt(Long scenarioLastUpdatedAt) {
        appInstallRepository.putLongValue(AppInstallKey.SCENARIO_LAST_UPDATED_AT,
                scenarioLastUpdatedAt);
    }

    public Long getPrivateSettingsLastUpdatedAt() {
        return userRepository.getLongValue(UserKey.PRIVATE_SETTINGS_LAST_UPDATED_AT);
    }

    public void setPrivateSettingsLastUpdatedAt(Long privateSettingsLastUpdatedAt) {
        userRepository.putLongValue(UserKey.PRIVATE_SETTINGS_LAST_UPDATED_AT,
                privateSettingsLastUpdatedAt);
    }

    public Long getSharedSettingsLastUpdatedAt() {
        return userRepository.getLongValue(UserKey.SHARED_SETTINGS_LAST_UPDATED_AT);
    }

    public void setSharedSettingsLastUpdatedAt(Long sharedSettingsLastUpdatedAt) {
        userRepository.putLongValue(UserKey.SHARED_SETTINGS_LAST_UPDATED_AT,
                sharedSettingsLastUpdatedAt);
    }

    /**
     * A null userInfoTO changes nothing. Otherwise all three timestamps are written as received,
     * including any null values.
     */
    public void updateLastUpdatedTimes(UserInfoTO userInfoTO) {
        if (userInfoTO != null) {
            setPrivateSettingsLastUpdatedAt(userInfoTO.getPrivateSettingsLastUpdatedAt());
            setSharedSettingsLastUpdatedAt(userInfoTO.getSharedSettingsLastUpdatedAt());
            setScenarioLastUpdatedAt(userInfoTO.getScenarioLastUpdatedAt());
        }
    }
}
