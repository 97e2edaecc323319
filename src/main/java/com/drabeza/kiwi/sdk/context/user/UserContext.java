package com.drabeza.kiwi.sdk.context.user;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.push.PushTokenCallback;
import com.drabeza.kiwi.sdk.push.PushTokenRegistrar;
import com.drabeza.kiwi.sdk.user.repository.UserRepository;
import com.drabeza.kiwi.sdk.user.repository.UserRepository.UserKey;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * The user's identifiers: the id the server gave, the device ids and the push token.
 */
public class UserContext {

    private static UserContext instance;
    private final Context context;
    private final UserRepository userRepository;
    private String androidId;
    private String imei;
    private String advertisingId;

    public static synchronized UserContext getInstance(Context context) {
        if (instance == null) {
            // Built on the application context so no activity passed in is held.
            instance = new UserContext(context.getApplicationContext());
        }
        return instance;
    }

    private UserContext(Context context) {
        this.context = context;
        this.userRepository = new UserRepository(context);
        // Only the device ids are read here. The advertising id is read on first use, because that
        // call blocks.
        readDeviceIds();
    }

    /**
     * Reads the device ids and the advertising id again and, when the app has a push sender id and
     * no push token is kept yet, registers for one (blocking: the sync calls this off the main
     * thread).
     */
    public void refresh() {
        readDeviceIds();
        readAdvertisingId();
        String senderId = SdkConfig.getInstance(context).getApplicationSenderId();
        // Registration starts only while no token is stored. A failed attempt stores nothing, so
        // the next refresh tries again.
        if (senderId != null && getPushToken() == null) {
            PushTokenRegistrar.register(context, senderId, new PushTokenCallback() {
                @Override
                public void onTokenReceived(String token) {
                    // The token goes only to storage. getPushToken reads storage on every call, so
                    // it sees the token at once.
                    userRepository.putStringValue(UserKey.PUSH_TOKEN, token);
                }

                @Override
                public void onTokenFailed() {
                    KLog.w(UserContext.this, "KIWI_SDK", "Push token not available; will retry on the next refresh.");
                }
            });
        }
    }

    private void readDeviceIds() {
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Reading the device id can throw, for example without the phone-state permission. Any
        // failure leaves imei null.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager != null ? telephonyManager.getDeviceId() : null;
        } catch (Exception e) {
            imei = null;
        }
    }

    public String getUserId() {
        return userRepository.getStringValue(UserKey.USER_ID);
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getImei() {
        return imei;
    }

    /**
     * Asked of Google's advertising id service on first use (blocking: the SDK's callers run off
     * the main thread), then kept until the next refresh.
     */
    public String getAdvertisingId() {
        // Null after a failed read, so each call retries until one succeeds.
        if (advertisingId == null) {
            readAdvertisingId();
        }
        return advertisingId;
    }

    private void readAdvertisingId() {
        try {
            // On failure the field keeps the value read before, which may be null.
            advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            KLog.w(this, "KIWI_SDK", "Advertising id not available: " + e.getMessage());
        }
    }

    public String getPushToken() {
        return userRepository.getStringValue(UserKey.PUSH_TOKEN);
    }

    public String getPlatformAccountEmail() {
        return userRepository.getStringValue(UserKey.PLATFORM_ACCOUNT_EMAILS);
    }
}
