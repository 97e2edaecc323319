/*
 * Gives the SDK one shared view of the device and of this app install. The install id and install
 * time are cached in memory from AppInstallRepository and read again when they are still missing.
 * The scenario id is read from and written to the repository on every call. The other getters read
 * Build, Locale, TimeZone, the package manager or the telephony service on every call, and the
 * ones that can fail return null instead of throwing.
 */
package com.drabeza.kiwi.sdk.context.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository;
import com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository.AppInstallKey;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The device and app install the SDK runs on.
 */
public class DeviceInformation {

    /**
     * Fixed text returned by getSdkVersion; it is not read from the build.
     */
    private static final String SDK_VERSION = "1.0";
    private static DeviceInformation instance;
    private final Context context;
    private final AppInstallRepository appInstallRepository;
    private String appInstallId;
    private Long installedAt;

    /**
     * Synchronized, so concurrent first calls still create only one instance. The application
     * context is kept, never the caller's own context.
     */
    public static synchronized DeviceInformation getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInformation(context.getApplicationContext());
        }
        return instance;
    }

    private DeviceInformation(Context context) {
        this.context = context;
        this.appInstallRepository = new AppInstallRepository(context);
        // Fills the cached install fields at once; if nothing is stored yet they stay null until a
        // getter asks again.
        refreshAppInstall();
    }

    /**
     * Reads the stored install id and time again, after they changed.
     */
    public synchronized void refreshAppInstall() {
        // These values come from the repository as they are stored and can be null.
        appInstallId = appInstallRepository.getStringValue(AppInstallKey.APP_INSTALL_ID);
        installedAt = appInstallRepository.getLongValue(AppInstallKey.APP_INSTALLED_AT);
    }

    public synchronized String getAppInstallId() {
        // A null id, such as when the instance was made before the id was stored, causes one
        // re-read per call until a value appears.
        if (appInstallId == null) {
            refreshAppInstall();
        }
        return appInstallId;
    }

    public synchronized Long getInstalledAt() {
        // A stored zero counts as unset as well, so it triggers a re-read just like null.
        if (installedAt == null || installedAt == 0L) {
            refreshAppInstall();
        }
        // This can still be null or zero when the repository holds no install time.
        return installedAt;
    }

    public void setScenarioId(Long scenarioId) {
        // Written straight to the repository with no in-memory copy, so the next getScenarioId
        // call sees the new value.
        appInstallRepository.putLongValue(AppInstallKey.APP_SCENARIO_ID, scenarioId);
    }

    /**
     * Null until the server sent a scenario.
     */
    public Long getScenarioId() {
        Long scenarioId = appInstallRepository.getLongValue(AppInstallKey.APP_SCENARIO_ID);
        // Null and zero both mean no scenario, so a stored zero is reported as null.
        return scenarioId == null || scenarioId == 0L ? null : scenarioId;
    }

    public String getPlatform() {
        return "Android";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The offset from UTC in hours, e.g. "-3.0".
     */
    public String getTimeZoneOffset() {
        // Uses the offset at this moment, so daylight saving is included. For example, -10800000
        // ms divided by 3600000.0 gives "-3.0", and +19800000 ms gives "5.5".
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0);
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getAppVersion() {
        try {
            // Flag 0 asks for the basic package info only, which is enough for versionName.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public String getCarrierName() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service gives null instead of an exception.
        return telephonyManager != null ? telephonyManager.getNetworkOperatorName() : null;
    }

    /**
     * Null when the number cannot be read (no permission or no SIM).
     */
    public String getPhoneNumber() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager != null ? telephonyManager.getLine1Number() : null;
        } catch (Exception e) {
            return null;
        }
    }

}
