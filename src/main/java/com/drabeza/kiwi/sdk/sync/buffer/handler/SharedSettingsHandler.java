/*
 * Pushes the user's shared settings map to the shared-settings endpoint as one JSON POST. init
 * must run first because it fills every field from the Context, and sync relies on those fields.
 * sync does nothing and returns false until the user is installed. Otherwise it hands a callable
 * to HttpRequestExecutor.postRequest; the callable reads the current settings and calls
 * sendSharedSettings, and the resulting boolean becomes sync's result.
 */
package com.drabeza.kiwi.sdk.sync.buffer.handler;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.user.model.SharedSettingsUpdateRequest;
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

public class SharedSettingsHandler implements SyncHandler {

    /**
     * All fields are null until init runs; calling sync before init fails on userManager.
     */
    private Context context;
    private UserProfileManager userManager;
    private UserContext userContext;
    private SdkConfig configProvider;
    private RequestBodyMarshaller<SharedSettingsUpdateRequest> bodyMarshaller;

    public SharedSettingsHandler() {}

    @Override
    public void init(Context context) {
        this.context = context;
        this.userManager = UserProfileManager.getInstance(context);
        this.userContext = UserContext.getInstance(context);
        this.configProvider = SdkConfig.getInstance(context);
        this.bodyMarshaller = new JsonBodyMarshaller<>();
    }

    @Override
    public boolean sync(Map<String, String> extraParams) {
        // Stays false on the not-installed path, so callers see that skip as a failed sync.
        boolean result = false;
        KLog.d(this, "KIWI_SDK", "Shared Settings update starting...");

        // Check if user is installed
        if (!userManager.isUserInstalled()) {
            KLog.d(this, "KIWI_SDK", "User is not installed yet! The send of shared settings will not be performed!");
        } else {
            //send the current shared settings to the server
            result = HttpRequestExecutor.postRequest("send-private-settings", context, false, new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // Settings are read inside the callable rather than when sync is entered, so
                    // the post carries the map as stored when the request is built.
                    Map<String, SharedSettings> settings = UserProfileManager.getInstance(context).getSharedSettings();
                    return sendSharedSettings(settings);
                }
            });
        }

        return result;
    }

    private boolean sendSharedSettings(Map<String, SharedSettings> settings) throws UpdateFailedException {
        // The request pairs the current user id with the whole settings map; the extraParams
        // passed to sync are not used.
        SharedSettingsUpdateRequest request = new SharedSettingsUpdateRequest()
                .withUserId(userContext.getUserId())
                .withData(settings);

        // The URL comes from the UPDATE_SHARED_SETTINGS endpoint in SdkConfig. The body is
        // JSON-marshalled under CompressPolicy.GZIP_IF_BETTER, and BooleanRequestHandler turns the
        // response into the returned boolean.
        boolean result = RequestFactory.create(context, "send-shared-settings", new BasicUrlBuilder(configProvider.getEndpointUrl(Endpoint.UPDATE_SHARED_SETTINGS)).build())
                .withBody(request, bodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                .doPost(new BooleanRequestHandler());

        return result;
    }

}
