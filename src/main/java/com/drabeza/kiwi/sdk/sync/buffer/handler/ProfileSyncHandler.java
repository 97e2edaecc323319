/*
 * Fetches the user's full profile from the server, at most once per 12-hour window, and keeps the
 * throttle time in SyncBufferManager under RETRIEVE_PROFILE. No fetch is made until the user is
 * installed. init must run before sync to set the managers.
 */
package com.drabeza.kiwi.sdk.sync.buffer.handler;

import static com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferType.RETRIEVE_PROFILE;

import android.content.Context;

import com.drabeza.kiwi.sdk.account.AccountManager2;
import com.drabeza.kiwi.sdk.context.account.AccountContext;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.system.NoConnectivityException;
import com.drabeza.kiwi.sdk.profile.ProfileManager;
import com.drabeza.kiwi.sdk.sync.buffer.SyncBufferManager;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ProfileSyncHandler implements SyncHandler {

    private Context context;
    private AccountContext accountContext;
    private DeviceInformation deviceContext;
    private UserProfileManager userManager;
    private AccountManager2 accountManager;
    private ProfileManager profileManager;

    @Override
    public void init(Context context) {
        this.context = context;
        this.accountContext = AccountContext.getInstance(context);
        this.deviceContext = DeviceInformation.getInstance(context);
        this.profileManager = ProfileManager.getInstance(context);
        this.accountManager = AccountManager2.getInstance(context);
        this.userManager = UserProfileManager.getInstance(context);
    }

    @Override
    public boolean sync(Map<String, String> params) {
        // Never set to true, so sync returns false on every path, including a successful fetch.
        boolean success = false;

        KLog.d(this, "KIWI_SDK", "Retrieve profile starting...");

        try {

            if (!userManager.isUserInstalled()) {
                KLog.d(this, "KIWI_SDK", "User is not installed yet! The retrieve of profile will not be performed!");
            } else if(!SyncBufferManager.getInstance(context).isTooSoon(RETRIEVE_PROFILE, 12, TimeUnit.HOURS)) {
                // Runs only when SyncBufferManager does not report RETRIEVE_PROFILE as too soon
                // for a 12-hour window. The fetch is the log argument, so Java evaluates it even
                // when debug output is off, and its result is only logged.
                KLog.d(this, "KIWI_SDK", "FullProfile received: {0}", profileManager.fetchFullProfile());

                // Stamped only after fetchFullProfile returns. A throw skips this line and leaves
                // the previous time in place.
                SyncBufferManager.getInstance(context).setLastExecutionTime(RETRIEVE_PROFILE, System.currentTimeMillis());
            }
        } catch (NoConnectivityException e) {
            // Offline and other failures are logged and swallowed, and the method still returns
            // false.
            KLog.d(this, "KIWI_SDK", "Device is not connected to the internet! Profile will be retrieved later.");
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Error trying retrieve profile!", e);
        }

        return success;
    }
}
