/*
 * Obtains a MixpanelAPI instance for the configured token when the token string is non-empty and
 * the library class loads, and flushes that instance when onDestroy is called.
 */
package com.drabeza.standards.ext;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.drabeza.standards.support.R;

public class MixpanelIntegration {

    /**
     * Static, so this flag is shared by every MixpanelIntegration in the process rather than kept
     * per instance.
     */
    private static boolean enabled = false;
    public MixpanelAPI mixpanelAPI;

    public MixpanelIntegration(Context context) {
        String token = context.getString(R.string.com_drabeza_standards_cfg_mixpanel_token);

        if (!TextUtils.isEmpty(token)) {
            try {
                Class.forName("com.mixpanel.android.mpmetrics.MixpanelAPI");
                enabled = true;
                mixpanelAPI = MixpanelAPI.getInstance(context, token);
            } catch (ClassNotFoundException e) {
                Log.w("MixpanelModule", "Token is set but the library is missing.", e);
            }
        }
    }


    public void onDestroy() {
        if (enabled) {
            mixpanelAPI.flush();
        }
    }


}
