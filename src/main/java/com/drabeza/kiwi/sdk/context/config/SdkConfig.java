package com.drabeza.kiwi.sdk.context.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.drabeza.kiwi.sdk.push.GCMIntentService;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Arrays;

/**
 * 
 * Integration configuration provided in the form of meta tags on the application 
 * <tt>AndroidManifest.xml</tt>.
 * 
 * <p>
 * This class is loaded into a memory singleton and kept available for fast access.
 * </p>
 *
 */
public class SdkConfig {

    /**
     * Manifest values are read once per process. Later changes take effect only in a new process.
     */
    private static SdkConfig instance;

    private Bundle metaData;

    private String applicationKey;
    private String applicationSenderId;
    private String[] pinCodeOriginNumbers;
    private Integer syncBufferIntervalInMinutes;
    private Integer sessionTimeoutInMinutes;
    private boolean sandboxEnabled;
    private String endpointUrl;
    private SerializationType serializationType;
    private int minimumSyncIntervalMinutes;
    private int maxBufferSize;
    private String gcmIntentServiceName;

    /**
     * Different types of serialization between client (SDK) and server (API).
     * 
     */
    public enum SerializationType {
        /**
         * JSON serialization.
         */
        JSON
    }

    private SdkConfig(Context context) {
        loadConfig(context);
    }

    /**
     * Singleton.
     * 
     * @param context - Context of the application
     * @return single instance of SdkConfig
     */
    public synchronized static SdkConfig getInstance(Context context) {
        if (instance == null) {
            // If loadConfig throws, instance stays null and the next call retries the whole load.
            instance = new SdkConfig(context);
        }
        return instance;
    }

    private void loadConfig(Context context) {
        String packageName = context.getPackageName();

        try {
            // GET_META_DATA is required for metaData to be filled. An application without
            // meta-data gets an empty Bundle, so getValue never dereferences null.
            ApplicationInfo applicaitonInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            metaData = applicaitonInfo.metaData;
            if (metaData == null) {
                metaData = new Bundle();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure becomes unchecked, so getInstance fails for its caller.
            throw new RuntimeException("Can't configure KiwiSDK with package name " + packageName, e);
        }

        // applicationKey is mandatory. A missing or blank value stops configuration here.
        this.applicationKey = getValue("applicationKey");
        if (applicationKey == null || applicationKey.trim().isEmpty()) {
            throw new IllegalArgumentException("The applicationKey can not be empty or null");
        }

        this.applicationSenderId = getValue("applicationSenderId");
        // The sender id is optional; a blank value is normalized to null.
        if (applicationSenderId == null || applicationSenderId.trim().isEmpty()) {
            this.applicationSenderId = null;
            KLog.d(this, "KIWI_SDK", "GCM Application Sender ID is not configured and will be ignored.");
        } else {
            // Removes every "id:" occurrence, so "id:123456" becomes "123456". A purely numeric
            // meta-data value is stored as a number, and getValue would return null for it.
            this.applicationSenderId = applicationSenderId.replace("id:", "");
        }

        String numbers = getValue("pinCodeOriginNumbers");
        // Split on commas with no trimming, so "a, b" yields "a" and " b". A missing value gives
        // an empty array, never null.
        if (numbers != null) {
            this.pinCodeOriginNumbers = numbers.split(",");
        } else {
            this.pinCodeOriginNumbers = new String[0];
        }
        KLog.d(this, "KIWI_SDK", "PinCode origin numbers: {0}", Arrays.toString(this.pinCodeOriginNumbers));

        // Get configurations if exists, else setup default
        this.syncBufferIntervalInMinutes = metaData.getInt("com.drabeza.kiwi.sdk.syncBufferIntervalInMinutes", 1);
        // The session timeout is fixed at 30 minutes and is not read from the manifest.
        this.sessionTimeoutInMinutes = 1 * 30;
        // getBoolean takes the full prefixed key because getValue only reads strings.
        this.sandboxEnabled = metaData.getBoolean("com.drabeza.kiwi.sdk.sandboxEnabled", false);

        if (sandboxEnabled) {
            String endpoint = getValue("customEndpoint");
            if (endpoint == null || endpoint.trim().isEmpty()) {
                this.endpointUrl = "http://sandbox.api.sdk.example/api/1.0";
            } else {
                this.endpointUrl = endpoint + "/api/1.0";
            }
        } else {
            this.endpointUrl = "https://api.sdk.example/api/1.0";
        }

        try {
            // A missing value makes valueOf throw NullPointerException and an unknown name throws
            // IllegalArgumentException. Both fall back to JSON. Names must match exactly,
            // including case.
            this.serializationType = SerializationType.valueOf(getValue("serializationType"));
        } catch (Exception e) {
            this.serializationType = SerializationType.JSON;
            KLog.d(this, "KIWI_SDK", "Serialization type informed is invalid. Assuming default value: {0}", this.serializationType);
        }

        // When no custom service is configured, the SDK's own GCMIntentService class name is used.
        this.gcmIntentServiceName = getValue("push.gcm_intent_service", GCMIntentService.class.getName());

        // Fixed values, not configurable from the manifest.
        this.minimumSyncIntervalMinutes = 15;
        this.maxBufferSize = 100;
    }

    /**
     * Gets any value passed in the manifest file with the tag prefix {@code com.drabeza.kiwi.sdk.}.
     * 
     * @param key - Meta data key.
     * @return the value
     */
    public String getValue(String key) {
        return getValue(key, null);
    }

    /**
     * Gets any value passed in the manifest file with the tag prefix {@code com.drabeza.kiwi.sdk.}.
     * 
     * @param key - Meta data key.
     * @param defaultValue - Default value.
     * @return the value
     */
    public String getValue(String key, String defaultValue) {
        // The key is prefixed here, so callers pass "applicationKey", not the full name. A value
        // of another type also reads as null and yields the default.
        String value = metaData.getString("com.drabeza.kiwi.sdk." + key);
        return value == null ? defaultValue : value;
    }

    /**
     * Returns the application key.
     *
     * @return the application key
     */
    public String getApplicationKey() {
        return applicationKey;
    }

    /**
     * Returns the GCM Application Sender ID
     *
     * @return the application sender id
     */
    public String getApplicationSenderId() {
        return applicationSenderId;
    }

    /**
     * Returns the PinCode origin phone numbers.
     * 
     * @return the PinCode origin numbers
     */
    public String[] getPinCodeOriginNumbers() {
        // Returns the internal array itself; changing its elements changes the configuration seen
        // by every caller.
        return pinCodeOriginNumbers;
    }

    /**
     * Returns if the sandbox is enabled.
     * 
     * @return {@code true} if sandbox is enabled, {@code false} otherwise
     */
    public boolean isSandboxEnabled() {
        return sandboxEnabled;
    }

    /**
     * Returns the endpoint URL.
     * 
     * @param endpoint Endpoint.
     * @return the endpoint
     */
    public String getEndpointUrl(Endpoint endpoint) {
        return this.endpointUrl + endpoint;
    }

    /**
     * Returns the type of serialization.
     * 
     * @return The {@link SerializationType}
     */
    public SerializationType getSerializationType() {
        return serializationType;
    }

    /**
     * Returns the session timeout in minutes.
     * 
     * @return the sessionTimeoutInMinutes
     */
    public Integer getSessionTimeoutInMinutes() {
        return this.sessionTimeoutInMinutes;
    }

    /**
     * Returns minimum interval between synchronism runs in minutes.
     * 
     * @return the minimumSyncIntervalMinutes
     */
    public int getMinimumSyncIntervalMinutes() {
        return minimumSyncIntervalMinutes;
    }

    /**
     * Returns maximum size of the buffer.
     * 
     * @return the maxBufferSize
     */
    public int getMaxBufferSize() {
        return maxBufferSize;
    }

    /**
     * @return name of the custom intent service used to handle GCM messages
     */
    public String getGcmIntentServiceName() {
        return gcmIntentServiceName;
    }
}
