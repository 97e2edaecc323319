/*
 * Gives the app access to the user's info, scenario and settings. Local reads go to
 * UserProfileManager; remote fetches go to ProfileManager, which reports back through the caller's
 * listener. Most reads and all fetches are wrapped in Callables on AsyncExecutor, so callers get a
 * Future. hasScenario and isInstalled answer synchronously. Building an instance registers three
 * sync buffer types with SyncBufferManager. updateTags stores the tags locally before registering
 * a SEND_TAGS sync, and that order is kept.
 */
package com.drabeza.kiwi.sdk.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiUserManagement;
import com.drabeza.kiwi.sdk.api.model.FetchInformationListener;
import com.drabeza.kiwi.sdk.api.model.FetchPrivateSettingsListener;
import com.drabeza.kiwi.sdk.api.model.FetchScenarioListener;
import com.drabeza.kiwi.sdk.api.model.FetchSharedSettingsListener;
import com.drabeza.kiwi.sdk.api.model.InvalidPrivateSettings;
import com.drabeza.kiwi.sdk.api.model.InvalidSharedSettings;
import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.Scenario;
import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.profile.ProfileManager;
import com.drabeza.kiwi.sdk.sync.buffer.SyncBufferManager;
import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferType;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.FutureFactory;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class KiwiUserManagementImpl implements KiwiUserManagement {

    /**
     * This is the source of locally stored user info, scenarios and settings for the retrieve
     * methods, tag updates and the embedded-scenario loaders.
     */
    private final UserProfileManager userManager;
    /**
     * This manager performs the fetch calls, whose results reach callers through listeners rather
     * than the returned futures.
     */
    private final ProfileManager profileManager;
    private final Context context;

    public KiwiUserManagementImpl(Context context) {
        this.context = context;
        this.userManager = UserProfileManager.getInstance(context);
        this.profileManager = ProfileManager.getInstance(context);

        // Constructing this object registers INSTALL, RETRIEVE_PROFILE and SEND_PROFILE.
        // RETRIEVE_PROFILE is the only one registered with false; what the flag means is decided
        // by SyncBufferManager.
        SyncBufferManager bufferManager = SyncBufferManager.getInstance(context);
        bufferManager.registerAsync(SyncBufferType.INSTALL, true);
        bufferManager.registerAsync(SyncBufferType.RETRIEVE_PROFILE, false);
        bufferManager.registerAsync(SyncBufferType.SEND_PROFILE, true);
    }

    @Override
    public Future<UserInfo> retrieveLocalInformation() {
        // Runs on AsyncExecutor so the caller gets a Future instead of waiting on storage. Entry
        // and exit are logged at debug level together with the result.
        return AsyncExecutor.submit(new Callable<UserInfo>() {
            @Override
            public UserInfo call() throws Exception {
                KLog.d(this, "KIWI_SDK", "retrieveUserInfo entry");
                UserInfo result = userManager.getUserInfo();
                KLog.d(this, "KIWI_SDK", "retrieveUserInfo exit with {0}", result);
                return result;
            }
        });
    }

    @Override
    public Future<Void> fetchInformation(final FetchInformationListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The future only ever holds null; the fetched data reaches the caller through the
                // listener handed to ProfileManager.
                profileManager.fetchUserInfo(listener);
                return null;
            }
        });
    }

    @Override
    public boolean hasScenario() {
        // This is answered synchronously on the calling thread, unlike the retrieve methods.
        return userManager.hasScenario();
    }

    @Override
    public Future<Scenario> retrieveLocalScenario(final String language) {
        return AsyncExecutor.submit(new Callable<Scenario>() {
            @Override
            public Scenario call() throws Exception {
                // The language is passed through unchecked, so any null handling is left to
                // getScenario.
                return userManager.getScenario(language);
            }
        });
    }

    @Override
    public Future<Void> fetchScenario(final String language, final FetchScenarioListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                profileManager.fetchScenario(language, listener);
                return null;
            }
        });
    }

    @Override
    public void useEmbeddedScenario(Long scenarioId, int scenarioResource) {
        // A null id stops before loading. scenarioResource is not validated, so any int reaches
        // loadEmbeddedScenario.
        if (scenarioId == null) {
            KLog.w(this, "KIWI_SDK", "Invalid embedded scenario! The scenarioId can not be non null!");
            return;
        }

        userManager.loadEmbeddedScenario(scenarioId, scenarioResource);
    }

    @Override
    public void useEmbeddedScenario(Long scenarioId, String scenario) {
        if (scenarioId == null) {
            KLog.w(this, "KIWI_SDK", "Invalid embedded scenario! The scenarioId can not be non null!");
            return;
        }

        // This uses the same id guard as the resource overload, but the raw scenario string itself
        // is not checked and may be null or empty here.
        userManager.loadRawScenario(scenarioId, scenario);
    }

    @Override
    public Future<SharedSettings> retrieveLocalSharedSettings(final String namespace) {
        // A blank namespace such as "  " trims to empty and gets an InvalidSharedSettings in an
        // already-complete future, without using the executor.
        if (namespace == null || namespace.trim().isEmpty()) {
            KLog.w(this, "KIWI_SDK", "Namespace can not be null/empty!");
            return FutureFactory.completedFuture(SharedSettings.class, new InvalidSharedSettings());
        }

        return AsyncExecutor.submit(new Callable<SharedSettings>() {
            @Override
            public SharedSettings call() throws Exception {
                // A namespace with nothing stored gets a fresh SharedSettings rather than null, so
                // a valid namespace never yields a null result.
                SharedSettings settings = userManager.getSharedSettings().get(namespace);
                if (settings == null) {
                    settings = new SharedSettings();
                }
                // Namespace and context are set on the returned object whether it came from the
                // map or was just created.
                settings.setNamespace(namespace);
                settings.setContext(context);
                return settings;
            }
        });
    }

    @Override
    public Future<Void> fetchSharedSettings(final String namespace, final FetchSharedSettingsListener listener) {
        // Unlike the retrieve methods, neither fetch method checks the namespace, so null or blank
        // values go straight to ProfileManager.
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                profileManager.fetchSharedSettings(namespace, listener);
                return null;
            }
        });
    }

    @Override
    public Future<PrivateSettings> retrieveLocalPrivateSettings(final String namespace) {
        // This mirrors the shared-settings guard, returning InvalidPrivateSettings for a null or
        // blank namespace.
        if (namespace == null || namespace.trim().isEmpty()) {
            KLog.w(this, "KIWI_SDK", "Namespace can not be null/empty!");
            return FutureFactory.completedFuture(PrivateSettings.class, new InvalidPrivateSettings());
        }

        return AsyncExecutor.submit(new Callable<PrivateSettings>() {
            @Override
            public PrivateSettings call() throws Exception {
                PrivateSettings settings = userManager.getPrivateSettings().get(namespace);
                if (settings == null) {
                    settings = new PrivateSettings();
                }
                settings.setNamespace(namespace);
                settings.setContext(context);
                return settings;
            }
        });
    }

    @Override
    public Future<Void> fetchPrivateSettings(final String namespace, final FetchPrivateSettingsListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                profileManager.fetchPrivateSettings(namespace, listener);
                return null;
            }
        });
    }

    @Override
    public void updateTags(final Set<String> tags) {
        // There is no Future, and any failure is only logged, so callers cannot learn whether the
        // tags were saved.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The whole UserInfo is loaded, its tags are replaced by the given set rather
                    // than merged, and it is stored back.
                    UserInfo local = userManager.getUserInfo();
                    local.setTags(tags);
                    userManager.storeUserInfo(local);

                    // SEND_TAGS is registered only after the store succeeds, so a failed store
                    // jumps to the catch block and leaves no tag sync pending.
                    SyncBufferManager bufferManager = SyncBufferManager.getInstance(context);
                    bufferManager.register(SyncBufferType.SEND_TAGS);

                } catch (Exception ex) {
                    KLog.e(this, "KIWI_SDK", "Error trying update tags. message={0}", ex.getMessage(), ex);
                }
            }
        });
    }

    @Override
    public boolean isInstalled() {
        // This is answered synchronously, like hasScenario.
        return userManager.isUserInstalled();
    }
}
