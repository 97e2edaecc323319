/*
 * Connects the HockeyApp update and feedback managers, switching on only when the configured app
 * id string is non-empty and the HockeyApp library classes load. Every public method checks
 * enabled first, so with no id or no library all calls do nothing. Update registration happens in
 * onCreate and is undone in onPause.
 */
package com.drabeza.standards.ext;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.drabeza.standards.support.R;

import net.hockeyapp.android.FeedbackManager;
import net.hockeyapp.android.UpdateManager;

public class HockeyAppIntegration {

    private String token;
    public boolean enabled = false;

    public HockeyAppIntegration(Context context) {
        token = context.getString(R.string.com_drabeza_standards_cfg_hockeyapp_id);

        if (!TextUtils.isEmpty(token)) {
            try {
                // Class.forName probes for the library; if it is absent, the
                // ClassNotFoundException is logged and enabled stays false, so UpdateManager and
                // FeedbackManager are never touched.
                Class.forName("net.hockeyapp.android.UpdateManager");
                enabled = true;
            } catch (ClassNotFoundException e) {
                Log.w("HockeyAppExt", "Token is set but the library is missing.", e);
            }
        }
    }

    public void onCreate(Activity activity) {
        if (enabled) {
            checkForUpdates(activity);
        }
    }

    public void onPause() {
        if (enabled) {
            UpdateManager.unregister();
        }
    }

    public void showFeedbackActivity(Context context) {
        if (enabled) {
            // Registration with the id must come before showing the screen, which is opened with
            // an empty Uri array.
            FeedbackManager.register(context, token, null);
            FeedbackManager.showFeedbackActivity(context, new Uri[0]);
        }
    }

    private void checkForUpdates(Activity activity) {
        if (enabled) {
            UpdateManager.register(activity, token);
        }
    }
}
