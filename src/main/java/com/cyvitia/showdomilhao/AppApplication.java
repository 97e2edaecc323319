/*
 * Runs once per process to wire up app-wide services before any screen starts. It first listens
 * for the SDK install broadcast that fills KIWI_USER_ID, then lets the parent class start up and
 * publishes itself through getInstance. After that it starts the Dito helper, BlockBuilder and
 * both timer tickers. It builds the Kodein container that getKodein hands out before the hourly
 * periodic work is enqueued. handleOnPause and handleOnResume are the AppEventHandler hooks that
 * stop and restart the theme audio.
 */
package com.cyvitia.showdomilhao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.cyvitia.showdomilhao.baseActivity.AppEventHandler;
import com.cyvitia.showdomilhao.core.audio.SDMAudioPlayer;
import com.cyvitia.showdomilhao.core.log.ErrorLogger;
import com.cyvitia.showdomilhao.core.timer.AppFakeTimerTicker;
import com.cyvitia.showdomilhao.core.timer.AppTimerTicker;
import com.cyvitia.showdomilhao.data.worker.LocalPushModuleKt;
import com.cyvitia.showdomilhao.data.worker.LocalPushPeriodicWorker;
import com.cyvitia.showdomilhao.track.dito.DitoHelper;
import com.drabeza.blockbuilder.analytics.base.AnalyticsEventVersion;
import com.drabeza.blockbuilder.core.BlockBuilderKt;
import com.drabeza.kiwi.sdk.util.action.KiwiAction;
import com.drabeza.kiwi.sdk.util.action.KiwiActionParameter;
import com.drabeza.standards.app.MApplication;

import br.com.dito.ditosdk.exception.DitoSDKException;

import org.kodein.di.Kodein;
import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinAwareKt;
import org.kodein.di.KodeinContext;
import org.kodein.di.KodeinTrigger;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * The Application: holds the signed-in account's ids and the push token, starts the standards
 * integrations (MApplication), BlockBuilder, the timers and the hourly local-push check (its
 * Kodein serves the worker), and pauses the theme music while the main screen is away.
 */
public class AppApplication extends MApplication implements AppEventHandler, KodeinAware, Configuration.Provider {

    /** Manifest meta-data: where BlockBuilder fetches its remote configuration JSON. */
    public static final String BLOCK_BUILDER_CONFIGURATION_URL_KEY = "com.cyvitia.showdomilhao.blockBuilderConfigurationUrl";

    /**
     * Both ids start as empty strings rather than null. The install receiver below overwrites
     * KIWI_USER_ID with the broadcast's USER_ID extra, which is null if the broadcast lacks that
     * extra.
     */
    public static String KIWI_USER_ID = "";
    public static String KIWI_ACCOUNT_ID = "";
    public static String KIWI_PUSH_TOKEN;

    /**
     * Set in onCreate after the parent's onCreate, so getInstance returns null until the
     * Application has reached that point.
     */
    private static AppApplication instance;

    private Kodein kodein;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // The SDK's first install reports the new user id, which home waits for (KIWI_USER_ID).
        BroadcastReceiver installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                KIWI_USER_ID = intent.getStringExtra(KiwiActionParameter.USER_ID.name());
            }
        };
        // The action name is built from this context by getAction rather than being a fixed
        // string.
        IntentFilter installFilter = new IntentFilter(KiwiAction.KIWI_INSTALL_SUCCESS.getAction(this));
        // Other apps' broadcasts are kept out where the system can (Android 13 on).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(installReceiver, installFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(installReceiver, installFilter);
        }
        // The receiver is registered before the parent's onCreate runs, so an install broadcast
        // sent during the parent's start-up can already reach it.
        super.onCreate();
        instance = this;
        // A failure to start the Dito helper is only logged, and start-up goes on with the
        // remaining services.
        try {
            DitoHelper.getInstance().init(this);
        } catch (DitoSDKException e) {
            ErrorLogger.logException(getClass().getSimpleName(), "Error starting the Dito SDK", e);
        }
        // BlockBuilder gets a bundled JSON resource and a remote URL read from manifest meta-data.
        // If the key is absent, metaData returns null and that null is passed on as the URL.
        BlockBuilderKt.blockBuilder(initializer -> {
            initializer.setContext(this);
            initializer.setJsonResource(R.raw.blockbuilder_configuration);
            initializer.setRemoteJsonUrl(metaData(BLOCK_BUILDER_CONFIGURATION_URL_KEY));
            initializer.setAnalyticsVersion(AnalyticsEventVersion.V1);
            return Unit.INSTANCE;
        });
        AppTimerTicker.getInstance().init(this);
        AppFakeTimerTicker.getInstance().init(this);
        // getKodein returns null until this line has run, and the container exists before the
        // periodic work is enqueued.
        kodein = LocalPushModuleKt.localPushKodein(this);
        // KEEP leaves an already scheduled work item with the same unique name in place, so the
        // hourly schedule is not restarted on every process start.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("LocalPushPeriodicWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(LocalPushPeriodicWorker.class, 1, TimeUnit.HOURS).build());
    }

    @Override
    public Kodein getKodein() {
        return kodein;
    }

    @Override
    public KodeinContext<?> getKodeinContext() {
        return KodeinAwareKt.getAnyKodeinContext();
    }

    @Override
    public KodeinTrigger getKodeinTrigger() {
        return null;
    }

    /**
     * WorkManager takes its configuration from this provider when it initialises on demand; here
     * that configuration is just the builder's defaults.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /**
     * Reads one string from this package's application meta-data. It returns null when there is no
     * meta-data bundle, when the key is absent, or when the package lookup fails.
     */
    private String metaData(String key) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public void handleOnPause() {
        SDMAudioPlayer.stopThemeAudio();
    }

    @Override
    public void handleOnResume() {
        SDMAudioPlayer.playThemeAudio();
    }
}
