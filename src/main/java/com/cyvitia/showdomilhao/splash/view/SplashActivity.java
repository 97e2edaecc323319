/*
 * Shows the splash layout, records the open time, starts the theme audio and sends tracking
 * events, then after a delay picks the next screen. A missing FIRST_RUN setting sends the user to
 * onboarding. Otherwise the local account is refreshed: no profile or an error leads to home,
 * while a profile leads through a subscription check, a store of the pro flag and a profile sync
 * before main opens. Each step starts only in the callback of the one before. Resume and pause are
 * forwarded to the application-wide event handler.
 */
package com.cyvitia.showdomilhao.splash.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.drabeza.kiwi.sdk.auth.sbt.model.SbtProfile;
import com.drabeza.standards.app.MActivity;
import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.baseActivity.AppEventHandler;
import com.cyvitia.showdomilhao.core.audio.SDMAudioPlayer;
import com.cyvitia.showdomilhao.core.auth.KiwiAuthenticationHelper;
import com.cyvitia.showdomilhao.core.auth.callback.SyncUserProfileCallback;
import com.cyvitia.showdomilhao.core.auth.callback.UpdateLocalAccountInformationCallback;
import com.cyvitia.showdomilhao.core.billing.KiwiBillingHelper;
import com.cyvitia.showdomilhao.core.billing.callback.UserHasValidSubscriptionCallback;
import com.cyvitia.showdomilhao.core.settings.AppSettings;
import com.cyvitia.showdomilhao.home.view.HomeActivity;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.main.view.MainActivity;
import com.cyvitia.showdomilhao.onboarding.view.OnboardingActivity;
import com.cyvitia.showdomilhao.storage.local.preferences.LocalPreferencesRepositoryImpl;
import com.cyvitia.showdomilhao.track.dito.DitoHelper;
import com.cyvitia.showdomilhao.track.event.SimpleEvent;
import com.cyvitia.showdomilhao.track.event.base.EventName;

public class SplashActivity extends MActivity {

    /**
     * Intent extra key; when it is true in the launching intent, a notification-read event is sent
     * with the intent's NOTIFICATION_PAYLOAD string.
     */
    public static final String KEY_IS_PUSH_OPEN = "IS_PUSH_OPEN";
    /**
     * Set at the end of onCreate, so it is already assigned when onResume and onPause forward to
     * it.
     */
    private AppEventHandler appEventHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        new LocalPreferencesRepositoryImpl(this).appOpened(System.currentTimeMillis());

        SDMAudioPlayer.playThemeAudio();

        // Routing waits for the splash_timeout_in_milliseconds integer resource; the no-argument
        // Handler posts to the looper of the thread running onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any stored value counts as "already run"; only an absent (null) value takes the
                // onboarding branch, which then writes "true" so later launches take the account
                // branch.
                if (AppSettings.getInstance().read(AppSettings.Key.FIRST_RUN, null) != null) {
                    updateLocalAccountInformation();

                    // Identifies without a profile right away, while the account update is still
                    // running; a second identify with the profile follows only if the update
                    // returns one.
                    DitoHelper.getInstance().identify(null, null);
                } else {
                    startOnboardingActivity();

                    AppSettings.getInstance().write(AppSettings.Key.FIRST_RUN, Boolean.TRUE.toString());
                }
            }
        }, getResources().getInteger(R.integer.splash_timeout_in_milliseconds));

        sendDitoEvents();

        appEventHandler = AppApplication.getInstance();
    }

    private void sendDitoEvents() {
        SimpleEvent.sendEvent(EventName.ACCESS_SPLASH_SCREEN);

        try {
            // An intent with no extras makes getExtras() return null, and the resulting
            // NullPointerException is caught, so no read event is sent; a missing key defaults to
            // false.
            if (getIntent().getExtras().getBoolean(KEY_IS_PUSH_OPEN, false))
                DitoHelper.getInstance().sendNotificationReadEvent(getIntent().getExtras().getString("NOTIFICATION_PAYLOAD"));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void startHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    private void startOnboardingActivity() {
        Intent intent = new Intent(this, OnboardingActivity.class);
        startActivity(intent);
    }

    private void updateLocalAccountInformation() {
        // A null profile or an error both go to home; only a non-null profile starts the
        // subscription and sync chain and identifies the user with that profile.
        KiwiAuthenticationHelper.updateLocalAccountInformation(new UpdateLocalAccountInformationCallback() {
            @Override
            public void onSuccess(SbtProfile sbtProfile) {
                if (sbtProfile == null) {
                    startHomeActivity();
                } else {
                    verifyUserSubscriptions();

                    DitoHelper.getInstance().identify(sbtProfile, null);
                }
            }

            @Override
            public void onError() {
                startHomeActivity();
            }
        });
    }

    private void verifyUserSubscriptions() {
        KiwiBillingHelper.userHasValidSubscription(new UserHasValidSubscriptionCallback() {
            @Override
            public void onResponse(boolean isPremium) {
                // The pro flag is written before the profile sync starts, so it is already set
                // when main opens.
                SharedPrefsLoginSession.getInstance().setIsPro(isPremium);

                syncUserProfile();
            }
        });
    }

    private void syncUserProfile() {
        KiwiAuthenticationHelper.syncUserProfile(new SyncUserProfileCallback() {
            @Override
            public void onResponse() {
                // Main opens on any sync response; the callback gets no result to check.
                startMainActivity();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Forwards the lifecycle event so the shared handler sees this screen come to the
        // foreground.
        appEventHandler.handleOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        appEventHandler.handleOnPause();
    }
    
}
