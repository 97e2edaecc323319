/*
 * Application base class whose onCreate stores itself as the process-wide instance and gets the
 * Kiwi, Mixpanel and HockeyApp integrations from a Dagger component. It then records whether the
 * app is debuggable and starts Fabric with Crashlytics. When the Kiwi integration is enabled, a
 * background thread waits up to five seconds for local user info and sets its app install id as
 * the Crashlytics user identifier. Subclasses may add Fabric kits by overriding
 * getExtraFabricKits.
 */
package com.drabeza.standards.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.standards.ext.DaggerExtensionsComponent;
import com.drabeza.standards.ext.ExtensionsComponent;
import com.drabeza.standards.ext.ExtensionsModule;
import com.drabeza.standards.ext.HockeyAppIntegration;
import com.drabeza.standards.ext.KiwiIntegration;
import com.drabeza.standards.ext.MixpanelIntegration;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Default Application for our App
 * Should update to extend this Class instead of {@link android.app.Application}
 * <p/>
 * MApplication Não deve conter nenhum {@link android.app.Service} especifico, caso tenha necessidade criar uma nova classe extendendo {@link android.app.Application}
 */
public class MApplication extends Application {

    /**
     * Set from the manifest's debuggable flag during onCreate; reads before then see false.
     */
    public static boolean FLAG_DEBUGGABLE = false;

    /**
     * Assigned in onCreate, so getInstance returns null until the framework has created the
     * application.
     */
    private static MApplication sMApplication;
    public KiwiIntegration kiwiIntegration;
    public MixpanelIntegration mixpanelIntegration;
    public HockeyAppIntegration hockeyAppIntegration;

    public static MApplication getInstance() {
        return sMApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sMApplication = this;
        onCreateInit();
    }

    private void onCreateInit() {
        ExtensionsComponent extensionsComponent = DaggerExtensionsComponent.builder()
                .extensionsModule(new ExtensionsModule(this))
                .build();
        kiwiIntegration = extensionsComponent.getKiwiIntegration();
        mixpanelIntegration = extensionsComponent.getMixpanelIntegration();
        hockeyAppIntegration = extensionsComponent.getHockeyAppIntegration();
        // Masking the flags word with FLAG_DEBUGGABLE gives nonzero only when that bit is set, so
        // a debug build yields true.
        FLAG_DEBUGGABLE = 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        // Must follow the flag assignment, since initFabric uses FLAG_DEBUGGABLE to disable
        // Crashlytics in debuggable builds.
        initFabric();
        if (kiwiIntegration.enabled) {
            final Future<UserInfo> userInfoFuture = kiwiIntegration.kiwiSDK.user().retrieveLocalInformation();
            // The wait runs on its own thread so onCreate is not blocked by the future.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Waits at most five seconds; a timeout, a failed future or a null result
                        // all land in the catch. Crashlytics was started by initFabric above, so
                        // it can take the identifier or the exception here.
                        UserInfo userInfo = userInfoFuture.get(5, TimeUnit.SECONDS);
                        String kiwiToken = userInfo.getAppInstallId();
                        Crashlytics.setUserIdentifier(kiwiToken);
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                }
            }).start();
        }
    }

    private void initFabric() {
        List<Kit> extraFabricKits = getExtraFabricKits();
        if (extraFabricKits == null) {
            // A null from the hook is replaced by an empty list so the Crashlytics kit can still
            // be appended.
            extraFabricKits = new ArrayList<>();
        }
        // Crashlytics is built disabled when the app is debuggable, so debug builds do not report
        // crashes.
        extraFabricKits.add(new Crashlytics.Builder().disabled(FLAG_DEBUGGABLE).build());
        Fabric.with(this, extraFabricKits.toArray(new Kit[extraFabricKits.size()]));
    }

    @Nullable
    protected List<Kit> getExtraFabricKits() {
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public KiwiIntegration getKiwiIntegration() {
        return kiwiIntegration;
    }

    public MixpanelIntegration getMixpanelIntegration() {
        return mixpanelIntegration;
    }

    public HockeyAppIntegration getHockeyAppIntegration() {
        return hockeyAppIntegration;
    }

    public KiwiSDK getKiwiSDK() {
        // Valid only after onCreate has set kiwiIntegration.
        return kiwiIntegration.kiwiSDK;
    }

    public MixpanelAPI getMixpanelAPI() {
        return mixpanelIntegration.mixpanelAPI;
    }
}
