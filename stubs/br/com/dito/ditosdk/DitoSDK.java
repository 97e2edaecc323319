package br.com.dito.ditosdk;

import android.content.Context;
import android.util.Log;

import br.com.dito.ditosdk.constant.Constants;
import br.com.dito.ditosdk.exception.DitoSDKException;
import br.com.dito.ditosdk.interfaces.DitoSDKCallback;
import br.com.dito.ditosdk.model.DitoAccount;
import br.com.dito.ditosdk.model.DitoCredentials;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the Dito SDK (a private analytics/CRM service, not served): no Dito service is
 * reachable here, so every call that would reach it is logged and answered through onError.
 * Only the members the app calls.
 */
public class DitoSDK {

    private static final String TAG = "DitoSDK";

    private static boolean configured;

    public static void configure(Context context, String apiKey, String apiSecret) throws DitoSDKException {
        if (apiKey == null || apiSecret == null) {
            throw new DitoSDKException("api key and secret are required");
        }
        configured = true;
        Log.d(TAG, "configure");
    }

    public static void identify(DitoCredentials credentials, String accessToken, Object userData, DitoSDKCallback callback) throws DitoSDKException {
        unavailable("identify " + credentials, callback);
    }

    public static void track(DitoCredentials credentials, Object event, DitoSDKCallback callback) throws DitoSDKException {
        unavailable("track " + event, callback);
    }

    public static void alias(DitoCredentials credentials, List<DitoAccount> accounts, DitoSDKCallback callback) throws DitoSDKException {
        unavailable("alias " + credentials, callback);
    }

    public static void registerDevice(DitoCredentials credentials, String token, DitoSDKCallback callback) throws DitoSDKException {
        unavailable("registerDevice " + credentials, callback);
    }

    public static void request(String module, String path, HashMap<String, Object> params, Constants.HttpTypes type, DitoSDKCallback callback) throws DitoSDKException {
        unavailable(type + " " + module + path, callback);
    }

    public static void notificationRead(DitoCredentials credentials, String notification, DitoSDKCallback callback) throws DitoSDKException {
        unavailable("notificationRead " + notification, callback);
    }

    private static void unavailable(String call, DitoSDKCallback callback) throws DitoSDKException {
        if (!configured) {
            throw new DitoSDKException("DitoSDK not configured");
        }
        Log.d(TAG, call + ": no Dito service");
        if (callback != null) {
            callback.onError(new DitoSDKException("no Dito service"));
        }
    }
}
