/*
 * Sends the user's tag set, with user id and app-install id, as a JSON POST to the tags endpoint.
 * init fills every field from the Context and must run before sync. sync skips the send and
 * returns false until the user is installed. Otherwise a callable passed to
 * HttpRequestExecutor.postRequest builds a UserInfoRequest from the stored UserInfo and calls
 * sendTags, whose boolean becomes sync's result.
 */
package com.drabeza.kiwi.sdk.sync.buffer.handler;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.user.model.UserInfoRequest;
import com.drabeza.kiwi.sdk.util.http.BooleanRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

public class TagsHandler implements SyncHandler {

    /**
     * Null until init runs; sync dereferences userManager, userContext, deviceContext and
     * configProvider.
     */
    private Context context;
    private UserProfileManager userManager;
    private UserContext userContext;
    private DeviceInformation deviceContext;
    private SdkConfig configProvider;
    private SystemInformation systemInformation;
    private RequestBodyMarshaller<UserInfoRequest> bodyMarshaller;

    @Override
    public void init(Context context) {
        this.context = context;
        this.userManager = UserProfileManager.getInstance(context);
        this.userContext = UserContext.getInstance(context);
        this.deviceContext = DeviceInformation.getInstance(context);
        this.configProvider = SdkConfig.getInstance(context);
        this.systemInformation = new SystemInformation(context);
        this.bodyMarshaller = new JsonBodyMarshaller<>();
    }

    @Override
    public boolean sync(Map<String, String> extraParams) {
        // Left false when the user is not installed, so a skipped send reads as a failure.
        boolean result = false;
        KLog.d(this, "KIWI_SDK", "Send tags starting...");

        // Check if user is installed
        if (!userManager.isUserInstalled()) {
            KLog.d(this, "KIWI_SDK", "User is not installed yet! The send of tags will not be performed!");
        } else {
            //send the current tags to the server
            result = HttpRequestExecutor.postRequest("send-tags-buffer", context, false, new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                   // Read inside the callable, so the tags are those stored when the request is
                   // built.
                   UserInfo lastKnownUserInfo = UserProfileManager.getInstance(context).getUserInfo();

                    // A null tag set is replaced by an empty set, so a user with no tags yet still
                    // posts a request with an empty tags collection rather than a null one.
                    return sendTags(new UserInfoRequest()
                            .withUserId(userContext.getUserId())
                            .withAppInstallId(deviceContext.getAppInstallId())
                            .withTags(
                                    lastKnownUserInfo.getTags() == null ?
                                            Collections.<String> emptySet() : lastKnownUserInfo.getTags()));
                }
            });
        }

        return result;
    }

    private boolean sendTags(UserInfoRequest params){
        // The URL comes from the SEND_TAGS endpoint in SdkConfig. The body is JSON-marshalled
        // under CompressPolicy.GZIP_IF_BETTER, and BooleanRequestHandler maps the response to the
        // returned boolean.
        boolean result = RequestFactory.create(context, "send-tags", new BasicUrlBuilder(configProvider.getEndpointUrl(Endpoint.SEND_TAGS)).build())
                .withBody(params, bodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                .doPost(new BooleanRequestHandler());

        return result;
    }

}
