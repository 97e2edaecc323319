/*
 * Starts and stops a KiwiSDK analytics session for a given activity, but only when the application
 * key string is non-empty and the SDK builder class loads. When either check fails, kiwiSDK stays
 * null and both session methods do nothing.
 */
package com.drabeza.standards.ext;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;
import com.drabeza.standards.support.R;

public class KiwiIntegration {

    public KiwiSDK kiwiSDK;
    public boolean enabled = false;


    public KiwiIntegration(Context context) {
        String token = context.getString(R.string.com_drabeza_standards_cfg_kiwi_application_key);

        if (!TextUtils.isEmpty(token)) {
            try {
                Class.forName("com.drabeza.kiwi.sdk.api.KiwiSDKBuilder");
                // enabled becomes true only after kiwiSDK has been built, so a true flag from this
                // constructor means the SDK field is set.
                kiwiSDK = KiwiSDKBuilder.create()
                        .withContext(context)
                        .build();
                enabled = true;
            } catch (ClassNotFoundException e) {
                Log.w("KiwiModule", "Token is set but the library is missing.", e);
            }
        }
    }

    public void onStart(Activity activity) {
        if (enabled) {
            kiwiSDK.analytics().startSession(activity);
        }
    }

    public void onStop(Activity activity) {
        if (enabled) {
            kiwiSDK.analytics().stopSession(activity);
        }
    }

}
