/*
 * Sends a profile update holding only the device, app and user values that differ from previously
 * stored ones. After sync checks that the user is installed, fillRequest compares each current
 * value from DeviceInformation and UserContext against its AppInstallRepository or UserRepository
 * copy and sets just the changed fields. If at least one field counts as changed, sync stamps
 * local time, user id and app-install id and posts through HttpRequestExecutor.postRequest. On a
 * success response, userManager.updateLastSentData records the request. init must run before sync.
 */
package com.drabeza.kiwi.sdk.sync.buffer.handler;

import android.content.Context;

import com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.user.model.UpdateProfileRequest;
import com.drabeza.kiwi.sdk.user.repository.UserRepository;
import com.drabeza.kiwi.sdk.util.TimeUtils;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.RequestHandler;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.concurrent.Callable;

import static com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository.AppInstallKey.APP_INSTALLED_AT;
import static com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository.AppInstallKey.APP_SCENARIO_ID;
import static com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository.AppInstallKey.APP_SDK_VERSION;
import static com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository.AppInstallKey.APP_VERSION;
import static com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository.AppInstallKey.DEVICE_COUNTRY;
import static com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository.AppInstallKey.DEVICE_LANGUAGE;
import static com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository.AppInstallKey.DEVICE_MANUFACTURER;
import static com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository.AppInstallKey.DEVICE_MODEL;
import static com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository.AppInstallKey.DEVICE_SYSTEM_NAME;
import static com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository.AppInstallKey.DEVICE_SYSTEM_VERSION;
import static com.drabeza.kiwi.sdk.appinstall.repository.AppInstallRepository.AppInstallKey.DEVICE_TIMEZONE;
import static com.drabeza.kiwi.sdk.user.repository.UserRepository.UserKey.ADVERTISING_ID;
import static com.drabeza.kiwi.sdk.user.repository.UserRepository.UserKey.ANDROID_ID;
import static com.drabeza.kiwi.sdk.user.repository.UserRepository.UserKey.IMEI;
import static com.drabeza.kiwi.sdk.user.repository.UserRepository.UserKey.PLATFORM_ACCOUNT_EMAILS;
import static com.drabeza.kiwi.sdk.user.repository.UserRepository.UserKey.PUSH_TOKEN;

public class UpdateProfileHandler implements SyncHandler {

    /**
     * Every field is null until init runs; sync uses the repositories, contexts, config and
     * marshaller.
     */
    private Context context;
    /**
     * Holds the stored user identifiers that fillUserFields compares against.
     */
    private UserRepository userRepository;
    /**
     * Holds the stored device and app values that fillDeviceFields compares against.
     */
    private AppInstallRepository appInstallRepository;
    private DeviceInformation deviceContext;
    private UserContext userContext;
    private SdkConfig configProvider;
    private RequestBodyMarshaller<UpdateProfileRequest> bodyMarshaller;
    private UserProfileManager userManager;

    @Override
    public void init(final Context context) {
        this.context = context;
        this.configProvider = SdkConfig.getInstance(context);
        this.userManager = UserProfileManager.getInstance(context);
        this.userRepository = new UserRepository(context);
        this.appInstallRepository = new AppInstallRepository(context);
        this.deviceContext = DeviceInformation.getInstance(context);
        this.userContext = UserContext.getInstance(context);
        this.bodyMarshaller = new JsonBodyMarshaller<>();
    }

    @Override
    public boolean sync(Map<String, String> extraParams) {
        // Verify if user is created
        if (!userRepository.isInstalled()) {
            // Reached when userRepository reports the user as not installed; here install state
            // comes from userRepository, not from UserProfileManager as in the other handlers.
            KLog.d(this, "KIWI_SDK", "User is not installed yet! The profile update will not be performed!");
        } else {
            // The request is posted only if fillRequest reports a change, so a request carrying
            // nothing but an unchanged push token is dropped here.
            final UpdateProfileRequest request = new UpdateProfileRequest();

            // Fill the request and send it if anything changed
            if (fillRequest(request)) {
                // Local time, user id and app-install id go on every posted request, whether or
                // not they changed.
                request.setRequesterLocalTime(TimeUtils.currentTimeSeconds());
                request.setUserId(userContext.getUserId());
                request.setAppInstallId(deviceContext.getAppInstallId());

                this.postProfile(request);
            }
        }

        // sync returns false on every path, including after a successful post, because the
        // postProfile result is not kept.
        return false;
    }

    private boolean fillRequest(UpdateProfileRequest request) {
        boolean fields = false;

        fields = fillDeviceFields(request);
        // The call sits to the left of || so fillUserFields always runs; written as fields ||
        // fillUserFields(request), a device change would short-circuit it and no user fields would
        // be set.
        fields = fillUserFields(request) || fields;

        return fields;
    }

    /**
     * Each block compares one current device or app value with its stored copy and, when isChanged
     * is true, sets it on the request. For example, a current country "BR" with a stored "PT" sets
     * deviceCountry and makes the method return true, while an unchanged country leaves that field
     * unset.
     */
    private boolean fillDeviceFields(UpdateProfileRequest request) {
        boolean fields = false;

        String value = deviceContext.getPlatform();
        if (isChanged(value, appInstallRepository.getLastStringValue(DEVICE_SYSTEM_NAME))) {
            request.setDeviceSystemName(value);
            fields = true;
        }

        value = deviceContext.getOsVersion();
        if (isChanged(value, appInstallRepository.getLastStringValue(DEVICE_SYSTEM_VERSION))) {
            request.setDeviceSystemVersion(value);
            fields = true;
        }

        value = deviceContext.getCountry();
        if (isChanged(value, appInstallRepository.getLastStringValue(DEVICE_COUNTRY))) {
            request.setDeviceCountry(value);
            fields = true;
        }

        value = deviceContext.getLanguage();
        if (isChanged(value, appInstallRepository.getLastStringValue(DEVICE_LANGUAGE))) {
            request.setDeviceLanguage(value);
            fields = true;
        }

        value = deviceContext.getTimeZoneOffset();
        if (isChanged(value, appInstallRepository.getLastStringValue(DEVICE_TIMEZONE))) {
            request.setDeviceTimezone(value);
            fields = true;
        }

        value = deviceContext.getManufacturer();
        if (isChanged(value, appInstallRepository.getLastStringValue(DEVICE_MANUFACTURER))) {
            request.setDeviceManufacturer(value);
            fields = true;
        }

        value = deviceContext.getModel();
        if (isChanged(value, appInstallRepository.getLastStringValue(DEVICE_MODEL))) {
            request.setDeviceModel(value);
            fields = true;
        }

        // The two Long values are checked against getLastLongValue, and equals on Long compares
        // values, so a current 5L against a stored 5L counts as unchanged.
        Long lValue = deviceContext.getInstalledAt();
        if (isChanged(lValue, appInstallRepository.getLastLongValue(APP_INSTALLED_AT))) {
            request.setAppInstalledAt(lValue);
            fields = true;
        }

        value = deviceContext.getAppVersion();
        if (isChanged(value, appInstallRepository.getLastStringValue(APP_VERSION))) {
            request.setAppVersion(value);
            fields = true;
        }

        value = deviceContext.getSdkVersion();
        if (isChanged(value, appInstallRepository.getLastStringValue(APP_SDK_VERSION))) {
            request.setAppSdkVersion(value);
            fields = true;
        }

        lValue = deviceContext.getScenarioId();
        if (isChanged(lValue, appInstallRepository.getLastLongValue(APP_SCENARIO_ID))) {
            request.setScenarioId(lValue);
            fields = true;
        }

        return fields;
    }

    /**
     * Applies the same comparison as fillDeviceFields, against UserRepository values, except that
     * the push token is handled separately.
     */
    private boolean fillUserFields(UpdateProfileRequest request) {
        boolean fields = false;

        // Runs before any getter below, so every comparison uses values read after the refresh.
        userContext.refresh();

        String value = userContext.getAndroidId();
        if (isChanged(value, userRepository.getStoredValue(ANDROID_ID))) {
            request.setAndroidId(value);
            fields = true;
        }

        value = userContext.getAdvertisingId();
        if (isChanged(value, userRepository.getStoredValue(ADVERTISING_ID))) {
            request.setAdvertisingId(value);
            fields = true;
        }

        value = userContext.getImei();
        if (isChanged(value, userRepository.getStoredValue(IMEI))) {
            request.setImei(value);
            fields = true;
        }

        // A null or blank token is neither sent nor counted. A non-blank token is always put on
        // the request, but only a token that differs from the stored one sets fields: token "abc"
        // with a stored "abc" rides along when another field changed, yet on its own triggers no
        // post.
        value = userContext.getPushToken();
        // The push token can be empty in the first execution
        if (value != null && !value.trim().isEmpty()) {
            request.setPushToken(value);
            fields = isChanged(value, userRepository.getStoredValue(PUSH_TOKEN)) ? true : fields;
        }

        value = userContext.getPlatformAccountEmail();
        if (isChanged(value, userRepository.getStoredValue(PLATFORM_ACCOUNT_EMAILS))) {
            request.setPlatformAccountEmail(value);
            fields = true;
        }

        return fields;
    }

    /**
     * Only a non-null new value can count as changed. A null new value gives false whatever is
     * stored, a null stored value with a non-null new one gives true, and otherwise equals
     * decides, so a value that becomes null is never sent as a change.
     */
    private boolean isChanged(Object newValue, Object savedValue) {
        boolean changed = false;

        if (newValue != null) {
            if (savedValue == null) {
                changed = true;
            } else if (!newValue.equals(savedValue)) {
                changed = true;
            }
        }

        return changed;
    }

    /**
     * postRequest receives a callable wrapping sendProfile and returns its outcome as a boolean;
     * sync does not use that return value.
     */
    private boolean postProfile(final UpdateProfileRequest request) {
        return HttpRequestExecutor.postRequest("send-profile", context, false, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return sendProfile(request);
            }
        });
    }

    /**
     * Unlike the other handlers, this uses a custom RequestHandler so that a success response also
     * updates the stored last-sent data.
     */
    private boolean sendProfile(final UpdateProfileRequest request) {
        boolean result = RequestFactory.create(context, "send-profile", new BasicUrlBuilder(configProvider.getEndpointUrl(Endpoint.USER_PROFILE_UPDATE)).build())
                .withBody(request, bodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                .doPost(new RequestHandler<Boolean>() {
                    @Override
                    public Boolean getDefaultReturnValue() {
                        // The default result is false, so only onSuccess yields true.
                        return false;
                    }

                    @Override
                    public Boolean onSuccess(Response response) throws Exception {
                        KLog.d(this, "KIWI_SDK", "Updating 'last' data information, informing last data sent to kiwi-ws.");

                        // The request is recorded only here, after a success response; onError and
                        // the default path leave the last-sent data untouched.
                        userManager.updateLastSentData(request);

                        return true;
                    }

                    @Override
                    public Boolean onError(Response response) {
                        return false;
                    }
                });

        return result;
    }

}
