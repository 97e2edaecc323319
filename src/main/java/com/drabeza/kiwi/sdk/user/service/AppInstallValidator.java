package com.drabeza.kiwi.sdk.user.service;

import android.content.Context;

import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.user.service.model.AppInstallValidationResponse;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * Class to handle the requests and operations related to an app install
 */
public class AppInstallValidator {

    private static AppInstallValidator instance;

    private final Context context;
    private final DeviceInformation deviceInfo;
    private final SystemInformation systemInformation;
    private final SdkConfig appConfig;

    private final String logTag = "KIWI_SDK";

    // Unmarshaller for the app install validation response
    private ResponseBodyUnmarshaller<AppInstallValidationResponse> validationUnmarshaller;


    /**
     * Singleton constructor.
     */
    private AppInstallValidator(Context context) {
        this.context = context;
        this.deviceInfo = DeviceInformation.getInstance(context);
        this.validationUnmarshaller = new JsonBodyUnmarshaller<AppInstallValidationResponse>(AppInstallValidationResponse.class);
        this.systemInformation = new SystemInformation(context);
        this.appConfig = SdkConfig.getInstance(context);
    }


    /**
     * Get the singleton instance.
     * @param context Context.
     * @return the validator instance.
     */
    public static AppInstallValidator getInstance(Context context) {
        // The first context passed creates the instance. Later calls return that instance and
        // ignore their argument.
        if (instance == null)
            instance = new AppInstallValidator(context);
        return instance;
    }

    /**
     * Checks if the client has an appInstall associated and if this appInstall has the same userId (same user).
     *
     * @param userIdInApp The client userId to be validated
     * @return An appInstallValidationResponse indicating the result of the validation
     */
    public AppInstallValidationResponse validateAppInstall(String userIdInApp) {
        // Returns null whenever validation could not be completed: the connectivity check or the
        // request threw, the response was missing or unsuccessful, or the body failed isValid.
        // Callers must read null as "not validated", not as a rejection.
        AppInstallValidationResponse ret;
        try {
            String appInstallId = deviceInfo.getAppInstallId();
            KLog.d(this, logTag, "About to validate appInstall");

            // check connectivity
            systemInformation.assertConnectivity();

            // calls endpoint
            Response resp = requestValidation(userIdInApp, appInstallId);
            if (resp != null && resp.isSuccessful()) {
                ret = resp.body().asCustom(validationUnmarshaller);
                if (!isValid(ret)) {
                    KLog.w(this, logTag, "Inconsistent appInstallValidationResponse. Will assume validation did not happened");
                    ret = null;
                }
            } else {
                KLog.w(this, logTag, "Error validating appInstall");
                ret = null;
            }
        } catch (Exception e) {
            KLog.e(this, logTag, "Error validating appInstall", e);
            ret = null;
        }
        return ret;
    }

    /**
     * Validates model attributes. Some status responses from the server requires other fields to specify which action the client should do.
     *
     * @param appInstallValidationResponse parsed server response.
     * @return true if the server response is valid.
     */
    private boolean isValid(AppInstallValidationResponse appInstallValidationResponse) {
        // A response is valid only with a non-null status. When the status equals
        // NEED_FIX_USER_ID's value, fixedUserId must also be present. For example, that status
        // with a null fixedUserId is rejected, while any other status passes without one.
        return (appInstallValidationResponse != null && appInstallValidationResponse.getStatus() != null &&
                (!appInstallValidationResponse.getStatus().equals(AppInstallValidationResponse.ValidationStatus.NEED_FIX_USER_ID.getValue()) ||
                        appInstallValidationResponse.getFixedUserId() != null));
    }

    /**
     * Endpoint request. Caller needs to handle exceptions.
     *
     * @param userIdInApp The client user id
     * @param appInstallId The actual appInstallId.
     * @return server request response.
     */
    private Response requestValidation(String  userIdInApp, String appInstallId) {
        // The two ids are sent as the user_id and app_install_id query parameters. Exceptions from
        // building or sending the request propagate to validateAppInstall.
        String url = new BasicUrlBuilder(appConfig.getEndpointUrl(Endpoint.VALIDATE_APP_INSTALL))
                .addQueryParameter("user_id", userIdInApp).addQueryParameter("app_install_id", appInstallId).build();
        return RequestFactory.create(context, "validate-app-install", url).doGet(new BasicRequestHandler());
    }

}
