/*
 * Posts the user's whole private-settings map to the update-private-settings endpoint in a single
 * JSON request. The request runs through HttpRequestExecutor.postRequest under the
 * "send-private-settings" name. Nothing is sent until the user is installed; after that, sync
 * returns what postRequest yields for the Callable. init must run first, since it sets the
 * context, user context, config and marshaller used by sendSettings.
 */
package com.drabeza.kiwi.sdk.sync.buffer.handler;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.user.model.PrivateSettingsUpdateRequest;
import com.drabeza.kiwi.sdk.util.http.BooleanRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.concurrent.Callable;

public class PrivateSettingsSyncHandler implements SyncHandler {

    private Context context;
    private UserProfileManager userManager;
    private UserContext userContext;
    private SdkConfig configContext;
    private RequestBodyMarshaller<PrivateSettingsUpdateRequest> settingsMarshaller;

    @Override
    public void init(Context context) {
        this.context = context;
        this.userManager = UserProfileManager.getInstance(context);
        this.userContext = UserContext.getInstance(context);
        this.configContext = SdkConfig.getInstance(context);
        this.settingsMarshaller = new JsonBodyMarshaller<PrivateSettingsUpdateRequest>();
    }

    @Override
    public boolean sync(Map<String, String> params) {
        // Stays false when the user is not installed, so that case reads as not synced. params is
        // not read.
        boolean success = false;

        KLog.d(this, "KIWI_SDK", "Private Settings update starting...");

        if (!userManager.isUserInstalled()) {
            KLog.d(this, "KIWI_SDK", "User is not installed yet! The send of private settings will not be performed!");
        } else {

            success = HttpRequestExecutor.postRequest("send-private-settings", context, false, new Callable<Boolean>() {

                @Override
                public Boolean call() throws Exception {
                    return loadSettings();
                }

                public Boolean loadSettings() throws Exception {
                    // Gets UserProfileManager from the context at call time rather than using the
                    // field. The settings are read inside the Callable, so the values current at
                    // send time go out.
                    UserProfileManager userManager = UserProfileManager.getInstance(context);
                    Map<String, PrivateSettings> privateSettings = userManager.getPrivateSettings();
                    return sendSettings(privateSettings);
                }
            });
        }

        return success;
    }

    /**
     * Declared to throw UpdateFailedException, which reaches postRequest through call().
     */
    private boolean sendSettings(Map<String, PrivateSettings> settings) throws UpdateFailedException {

        // The request pairs the current user id with the map as given, sending all entries at
        // once.
        PrivateSettingsUpdateRequest request = new PrivateSettingsUpdateRequest().withUserId(userContext.getUserId()).withData(settings);

        BasicUrlBuilder urlBuilder = new BasicUrlBuilder(configContext.getEndpointUrl(Endpoint.UPDATE_PRIVATE_SETTINGS));

        // BooleanRequestHandler reduces the HTTP response to the boolean that the Callable
        // returns.
        return RequestFactory
                .create(context, "send-private-settings", urlBuilder.build())
                .withBody(request, settingsMarshaller, CompressPolicy.GZIP_IF_BETTER)
                .doPost(new BooleanRequestHandler());
    }
}
