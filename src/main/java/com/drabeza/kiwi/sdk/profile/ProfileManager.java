/*
 * Fetches sections of the user's and the account's profile from the full-profile endpoint and
 * hands the results to local managers for storage. Every fetch builds a ProfileRequest with a
 * filter and, where relevant, the last-updated timestamps held locally. requestProfile checks
 * connectivity, performs a GET on the URL built by buildProfileUrl and parses the JSON body.
 * User-side results go to UserProfileManager and account-side results go to AccountManager2, and
 * several methods answer with what those managers hold after storing. fetchFullProfile and
 * executeAccountRequest throw their failures, while the other fetches report success or failure
 * through a listener.
 */
package com.drabeza.kiwi.sdk.profile;

import android.content.Context;

import com.drabeza.kiwi.sdk.account.AccountManager2;
import com.drabeza.kiwi.sdk.account.model.to.FetchAccountProfileResponseTO;
import com.drabeza.kiwi.sdk.account.model.to.FetchAccountProfileStatus;
import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.api.model.FetchInformationListener;
import com.drabeza.kiwi.sdk.api.model.FetchPrivateSettingsListener;
import com.drabeza.kiwi.sdk.api.model.FetchScenarioListener;
import com.drabeza.kiwi.sdk.api.model.FetchSharedSettingsListener;
import com.drabeza.kiwi.sdk.api.model.FetchSubscriptionsListener;
import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.Scenario;
import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfileType;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountContextListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountOperationListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountProfileListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountResponse;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountStatus;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountSubscriptionsListener;
import com.drabeza.kiwi.sdk.api.model.profile.FullProfileResponse;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.system.NoConnectivityException;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.profile.model.FetchProfileFailedException;
import com.drabeza.kiwi.sdk.profile.model.InvalidProfileResponseException;
import com.drabeza.kiwi.sdk.profile.model.ProfileFilter;
import com.drabeza.kiwi.sdk.profile.model.ProfileRequest;
import com.drabeza.kiwi.sdk.profile.model.to.ProfileResponse;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.user.model.UserInfoTO;
import com.drabeza.kiwi.sdk.user.model.UserProfileTO;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.builder.UrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ProfileManager {

    //Singleton pattern fields
    public static ProfileManager instance;

    private final Context context;
    private final SdkConfig configManager;
    private final SystemInformation systemInformation;
    private final DeviceInformation deviceInfo;
    private final UserProfileManager userManager;
    private final AccountManager2 accountManager;
    /**
     * One JSON unmarshaller for ProfileResponse, created with the manager and reused by every
     * requestProfile call.
     */
    private final ResponseBodyUnmarshaller<ProfileResponse> profileUnmarshaller = new JsonBodyUnmarshaller<>(ProfileResponse.class);

    //Singleton pattern constructor
    private ProfileManager(Context context) {
        // The context is kept as passed and is used for every request and attached to the settings
        // objects handed to listeners.
        this.context = context;
        this.configManager = SdkConfig.getInstance(context);
        this.systemInformation = new SystemInformation(context);
        this.deviceInfo = DeviceInformation.getInstance(context);
        this.userManager = UserProfileManager.getInstance(context);
        this.accountManager = AccountManager2.getInstance(context);
    }

    /**
     * Synchronized, so racing threads create only one instance; the context of the first call
     * builds it and later context arguments are ignored.
     */
    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager(context);
        }
        return instance;
    }

    /**
     * Uses the ALL filter and sends all four locally held last-updated timestamps; connectivity
     * and request failures propagate to the caller instead of going to a listener.
     */
    public FullProfileResponse fetchFullProfile() throws NoConnectivityException, FetchProfileFailedException {
        KLog.d(this, "KIWI_SDK", "About to fetch full profile");
        ProfileResponse response = requestProfile(
                new ProfileRequest(ProfileFilter.ALL)
                        .withScenarioLastUpdatedAt(userManager.getScenarioLastUpdatedAt())
                        .withPrivateSettingsLastUpdatedAt(userManager.getPrivateSettingsLastUpdatedAt())
                        .withSharedSettingsLastUpdatedAt(userManager.getSharedSettingsLastUpdatedAt())
                        .withAccountContextLastUpdatedAt(accountManager.getAccountContextLastUpdatedAt())
        );

        // The user profile is stored first; the account profile is replaced only when the response
        // carries one, otherwise the previously stored account profile is kept.
        userManager.updateUserProfile(response.getUserProfile());
        KLog.i(this, "KIWI_SDK", "Fetched full profile successfully. Response is {0}", response);

        //set account profile
        if (response.getAccountProfile() != null) {
            accountManager.setAccountProfile(response.getAccountProfile().getAccountProfile());
        }

        // The result is read back from the two managers rather than taken from the response, so it
        // reflects what they hold after storing.
        return new FullProfileResponse(userManager.getUserProfile(),
                accountManager.getAccountProfile());
    }

    /**
     * Fetches only the user info section; a null listener is skipped on both success and failure.
     */
    public void fetchUserInfo(FetchInformationListener listener) {

        try {
            KLog.d(this, "KIWI_SDK", "About to fetch userInfo");

            ProfileResponse response = requestProfile(new ProfileRequest(ProfileFilter.USER_INFO));

            //check if userInfo was returned on the profile
            if (response.getUserProfile() == null || response.getUserProfile().getUserInfo() == null) {
                // A response with no user profile or no user info is treated as a failure rather
                // than passing null to the listener.
                throw new InvalidProfileResponseException("Asked for UserInfo, but it did not came inside the response");
            }

            UserInfoTO userInfo = response.getUserProfile().getUserInfo();
            userManager.storeUserInfoFromServer(userInfo);

            // Answers with the info as the user manager holds it after storing, not with the raw
            // transfer object.
            UserInfo userInfoToReturn = userManager.getUserInfo();

            if (listener != null) {
                KLog.d(this, "KIWI_SDK", "fetchUserInfo executing listener for success with {0}", userInfoToReturn);
                listener.onSuccess(userInfoToReturn);
            }
        } catch (FetchProfileFailedException e) {
            // Request failures and connectivity failures both end in onError() with no detail;
            // only the log message differs.
            KLog.e(this, "KIWI_SDK", "Failed to get UserInfo! message={0}", e.getMessage());

            if (listener != null) {
                listener.onError();
            }
        } catch (NoConnectivityException ignore) {
            KLog.e(this, "KIWI_SDK", "Failed to get UserInfo! No Internet connection");

            if (listener != null) {
                listener.onError();
            }
        }

    }

    /**
     * Sends the locally held scenario timestamp with the SCENARIO filter, stores what comes back
     * and answers with the named scenario from local storage.
     */
    public void fetchScenario(String scenarioName, FetchScenarioListener listener) {
        try {
            ProfileRequest profileRequest = new ProfileRequest(ProfileFilter.SCENARIO);
            profileRequest.withScenarioLastUpdatedAt(userManager.getScenarioLastUpdatedAt());

            ProfileResponse response = requestProfile(profileRequest);

            //verify is the scenario is on the updated response
            if (response.getUserProfile() == null) {
                throw new InvalidProfileResponseException("Asked for Scenario, but it did not came inside the response");
            }

            //parsing user info from scenario profile response
            UserProfileTO scenarioProfile = response.getUserProfile();
            // Both calls receive the same user info from the response: the scenario update runs
            // first, then the user info itself is stored.
            userManager.updateScenarioFromServer(scenarioProfile.getUserInfo());
            userManager.storeUserInfoFromServer(scenarioProfile.getUserInfo());

            // The scenario body is stored only when it is sent; when it is absent, the lookup
            // below returns whatever was stored before under scenarioName.
            if (scenarioProfile.getScenario() != null) {
                userManager.storeScenario(scenarioProfile.getScenario());
            }

            //get the filled scenario from local storage
            Scenario scenario = userManager.getScenario(scenarioName);

            if (listener != null) {
                listener.onSuccess(scenario);
            }
        } catch (FetchProfileFailedException e) {
            KLog.e(this, "KIWI_SDK", "Failed to get scenario! message={0}", e.getMessage());

            if (listener != null) {
                listener.onError();
            }
        } catch (NoConnectivityException ignore) {
            KLog.e(this, "KIWI_SDK", "Failed to get scenario! No Internet connection");

            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Sends no last-updated timestamp, so the subscriptions filter is the only parameter beyond
     * the common ones.
     */
    public void fetchSubscriptions(FetchSubscriptionsListener listener) {

        try {
            //request profile with subscriptions filter
            ProfileResponse response = requestProfile(new ProfileRequest(ProfileFilter.USER_SUBSCRIPTIONS));

            // A response without a user profile is treated as a failure.
            if (response.getUserProfile() == null) {
                throw new InvalidProfileResponseException("Asked for Subscriptions, but it did not came inside the response");
            }

            Set<Subscription> subscriptions = response.getUserProfile().getSubscriptions();
            // A missing set is stored and returned as an empty set, so the listener here never
            // receives null.
            if (subscriptions == null) {
                subscriptions = new HashSet<>();
            }
            userManager.storeSubscriptions(subscriptions);

            if (listener != null) {
                listener.onSuccess(subscriptions);
            }
        } catch (FetchProfileFailedException e) {
            KLog.e(this, "KIWI_SDK", "Failed to get subscriptions! message={0}", e.getMessage());

            if (listener != null) {
                listener.onError();
            }
        } catch (NoConnectivityException ignore) {
            KLog.e(this, "KIWI_SDK", "Failed to get userSubscriptions! No Internet connection");

            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Gets the settings for one namespace, using the server's map when it sends one and the local
     * map otherwise, and creates an empty entry when the namespace is absent.
     */
    public void fetchSharedSettings(String namespace, FetchSharedSettingsListener listener) {

        try {

            // A null or blank namespace ends the call before any request; onError() runs inside
            // its own try, so a null listener or a throwing handler is only logged.
            if (namespace == null || namespace.trim().isEmpty()) {
                KLog.w(this, "KIWI_SDK", "Namespace can not be null/empty on fetchSharedSettings!");

                try {
                    listener.onError();
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK", "Error calling listener onError() for fetchSharedSettings");
                }
                return;
            }

            //request profile
            ProfileRequest profileRequest = new ProfileRequest(ProfileFilter.SHARED_SETTINGS);
            profileRequest.withSharedSettingsLastUpdatedAt(userManager.getSharedSettingsLastUpdatedAt());

            ProfileResponse response = requestProfile(profileRequest);

            if (response.getUserProfile() == null) {
                throw new InvalidProfileResponseException("Asked for sharedSettings, but they did not came inside the response");
            }

            // Example: the server sends no map and local storage holds namespace "a". For
            // namespace "b", an empty SharedSettings is added and the map is stored (doSave true);
            // for namespace "a", nothing is stored (doSave false). Any map sent by the server is
            // always stored.
            Map<String, SharedSettings> sharedSettings = response.getUserProfile().getSharedSettings();
            boolean doSave = false;

            //get all namespaces from local storage
            if (sharedSettings == null) {
                sharedSettings = userManager.getSharedSettings();
                doSave = false;
            } else {
                doSave = true;
            }

            //check if the respective namespace exist locally
            if (!sharedSettings.containsKey(namespace)) {
                sharedSettings.put(namespace, new SharedSettings());
                doSave = true;
            }

            //save only if the server sent settings
            //or if the respective namespace had to be created
            if (doSave) {
                // The timestamp is updated only together with a store and only when the response
                // has user info; a stored map without user info keeps the old timestamp.
                userManager.storeSharedSettings(sharedSettings);

                //update last_updated_at
                if (response.getUserProfile().getUserInfo() != null) {
                    userManager.setSharedSettingsLastUpdatedAt(response.getUserProfile().getUserInfo().getSharedSettingsLastUpdatedAt());
                }
            }

            if (listener != null) {
                // The entry exists after the step above; context and namespace are set on it
                // before it is handed to the listener.
                SharedSettings namespacedSharedSettings = sharedSettings.get(namespace);

                //set namespace and context
                namespacedSharedSettings.setContext(context);
                namespacedSharedSettings.setNamespace(namespace);

                listener.onSuccess(namespacedSharedSettings);
            }
        } catch (FetchProfileFailedException e) {
            KLog.e(this, "KIWI_SDK", "Failed to get sharedSettings! message={0}", e.getMessage());

            if (listener != null) {
                listener.onError();
            }
        } catch (NoConnectivityException ignore) {
            KLog.e(this, "KIWI_SDK", "Failed to get sharedSettings! No Internet connection");

            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Follows the same flow as fetchSharedSettings, applied to private settings with the
     * PRIVATE_SETTINGS filter and the private timestamp.
     */
    public void fetchPrivateSettings(String namespace, FetchPrivateSettingsListener listener) {

        try {
            if (namespace == null || namespace.trim().isEmpty()) {
                KLog.w(this, "KIWI_SDK", "Namespace can not be null/empty on fetchPrivateSettings!");

                try {
                    listener.onError();
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK", "Error calling listener onError() for fetchPrivateSettings");
                }
                return;
            }

            //request profile
            ProfileRequest profileRequest = new ProfileRequest(ProfileFilter.PRIVATE_SETTINGS);
            profileRequest.withPrivateSettingsLastUpdatedAt(userManager.getPrivateSettingsLastUpdatedAt());

            ProfileResponse response = requestProfile(profileRequest);

            if (response.getUserProfile() == null) {
                throw new InvalidProfileResponseException("Asked for privateSettings, but they did not came inside the response");
            }

            Map<String, PrivateSettings> privateSettings = response.getUserProfile().getPrivateSettings();
            boolean doSave = false;

            //get all namespaces from local storage
            if (privateSettings == null) {
                privateSettings = userManager.getPrivateSettings();
                doSave = false;
            } else {
                doSave = true;
            }

            //check if the respective namespace exist locally
            if (!privateSettings.containsKey(namespace)) {
                privateSettings.put(namespace, new PrivateSettings());
                doSave = true;
            }

            //save only if the server sent settings
            //or if the respective namespace had to be created
            if (doSave) {
                userManager.storePrivateSettings(privateSettings);

                //update last_updated_at
                if (response.getUserProfile().getUserInfo() != null) {
                    // The private timestamp moves only when something was stored and the response
                    // includes user info.
                    userManager.setPrivateSettingsLastUpdatedAt(response.getUserProfile().getUserInfo().getPrivateSettingsLastUpdatedAt());
                }
            }

            if (listener != null) {
                PrivateSettings namespacedPrivateeSettings = privateSettings.get(namespace);

                //set namespace and context
                namespacedPrivateeSettings.setContext(context);
                namespacedPrivateeSettings.setNamespace(namespace);

                listener.onSuccess(namespacedPrivateeSettings);
            }
        } catch (FetchProfileFailedException e) {
            KLog.e(this, "KIWI_SDK", "Failed to get privateSettings! message={0}", e.getMessage());

            if (listener != null) {
                listener.onError();
            }
        } catch (NoConnectivityException ignore) {
            KLog.e(this, "KIWI_SDK", "Failed to get privateSettings! No Internet connection");

            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Failures are reported by fetchAccountOperation, which returns null after calling onError(),
     * so this method handles only the success case.
     */
    public void fetchAccountProfile(FetchAccountProfileListener listener) {
        KLog.i(this, "KIWI_SDK", "Received request to fetch account profile");

        AccountProfile response = fetchAccountOperation(listener, AccountProfileType.ALL);

        if (response != null) {

            //account profile is stored by parent because it's not null
            accountManager.setAccountProfile(response);

            //retrieve the whole account profile
            listener.onSuccess(accountManager.getAccountProfile());
        }
    }

    /**
     * Asks with the CONTEXT filter; when the response holds no context, the locally stored context
     * is returned and nothing is saved.
     */
    public void fetchAccountContext(FetchAccountContextListener listener) {
        KLog.i(this, "KIWI_SDK", "Received request to fetch account context");

        AccountProfile response = fetchAccountOperation(listener, AccountProfileType.CONTEXT);

        if (response != null) {

            //if account context param is null
            //then we are returning the locally one
            if (response.getContext() != null) {
                // The context is saved together with the account info from the same response.
                accountManager.saveAccountContext(response.getContext(), response.getAccountInfo());
                listener.onSuccess(response.getContext());
            } else {
                listener.onSuccess(accountManager.getAccountContext());
            }
        }
    }

    /**
     * As with user subscriptions, a missing set becomes an empty one, which is stored and passed
     * to the listener.
     */
    public void fetchAccountSubscriptions(FetchAccountSubscriptionsListener listener) {
        KLog.i(this, "KIWI_SDK", "Received request to fetch account subscriptions");

        AccountProfile response = fetchAccountOperation(listener, AccountProfileType.SUBSCRIPTIONS);

        if (response != null) {

            Set<Subscription> subscriptions = response.getSubscriptions();
            if (subscriptions == null) {
                subscriptions = new HashSet<>();
            }

            accountManager.setSubscriptions(subscriptions);

            listener.onSuccess(subscriptions);
        }
    }

    /**
     * Turns each outcome into either a returned profile or one onError() call. SUCCESS with a
     * profile returns that profile. An invalid-token status, any other status, an unparsed
     * response, a request failure, no connectivity and any other exception each report their own
     * FetchAccountStatus, and the method then returns null.
     */
    private AccountProfile fetchAccountOperation(FetchAccountOperationListener listener, AccountProfileType type) {

        try {
            FetchAccountProfileResponseTO accountResponse = requestAccountOperation(type);

            if (accountResponse != null) {

                // The account info is stored on every successful response, before the caller
                // handles the requested section.
                if (accountResponse.getOperationStatus() == FetchAccountProfileStatus.SUCCESS
                        && accountResponse.getAccountProfile() != null) {

                    //always update account info
                    accountManager.setAccountInfo(accountResponse.getAccountProfile().getAccountInfo());

                    return accountResponse.getAccountProfile();
                } else if (accountResponse.getOperationStatus() == FetchAccountProfileStatus.ERROR_INVALID_TOKEN) {
                    KLog.e(this, "KIWI_SDK", "Invalid authentication token. Cannot fetch account operation");

                    listener.onError(
                            new FetchAccountResponse(FetchAccountStatus.SERVER_ERROR_INVALID_TOKEN,
                                    accountResponse.getAuthenticationIntegrationStatus()));
                } else {
                    KLog.e(this, "KIWI_SDK", "Unexpected response sent after account operation request");

                    listener.onError(
                            new FetchAccountResponse(FetchAccountStatus.SERVER_ERROR_UNEXPECTED_RESPONSE,
                                    accountResponse.getAuthenticationIntegrationStatus()));
                }
            } else {
                // A null account section in a successful, parsed response is reported as a parsing
                // error.
                KLog.e(this, "KIWI_SDK", "Error while trying to parse response of an account operation request");

                listener.onError(
                        new FetchAccountResponse(FetchAccountStatus.SERVER_ERROR_PARSING_RESPONSE,
                                AuthenticationIntegrationStatus.NONE));
            }
        } catch (FetchProfileFailedException e) {
            KLog.e(this, "KIWI_SDK", "Error while trying to connect with Kiwi server to fetch account operation");

            listener.onError(
                    new FetchAccountResponse(FetchAccountStatus.SERVER_ERROR_CONNECTION_FAILURE,
                            AuthenticationIntegrationStatus.NONE));
        } catch (NoConnectivityException e) {
            KLog.e(this, "KIWI_SDK", "No internet connection. Can't fetch account profile.");

            listener.onError(
                    new FetchAccountResponse(FetchAccountStatus.ERROR_NETWORK_UNAVAILABLE,
                            AuthenticationIntegrationStatus.NONE));
        } catch (Exception e) {
            // Catching Exception last turns any other exception, including runtime ones, into
            // UNKNOWN_ERROR instead of letting it reach the caller.
            KLog.e(this, "KIWI_SDK", "Unknown error happened while trying to fetch account operation", e);

            listener.onError(
                    new FetchAccountResponse(FetchAccountStatus.UNKNOWN_ERROR,
                            AuthenticationIntegrationStatus.NONE));
        }

        //this can happen only if some error ocurred
        return null;
    }

    /**
     * Sends the filter for the requested type with the local account context timestamp and returns
     * only the account section of the response, which may be null.
     */
    private FetchAccountProfileResponseTO requestAccountOperation(AccountProfileType type)
            throws NoConnectivityException, FetchProfileFailedException {

        ProfileRequest request = new ProfileRequest(toProfileFilter(type));
        request.withAccountContextLastUpdatedAt(accountManager.getAccountContextLastUpdatedAt());
        return requestProfile(request).getAccountProfile();
    }

    /**
     * Runs a request built by the caller and returns its account section; unlike
     * requestAccountOperation it adds no timestamp, and its failures propagate as exceptions.
     */
    public FetchAccountProfileResponseTO executeAccountRequest(ProfileRequest request)
            throws NoConnectivityException, FetchProfileFailedException {

        return requestProfile(request).getAccountProfile();
    }

    /**
     * Shared by every fetch: it checks connectivity before any network use, issues a GET, and
     * turns an unsuccessful status or an unparsable body into exceptions, so callers receive only
     * a parsed response.
     */
    private ProfileResponse requestProfile(ProfileRequest request)
            throws FetchProfileFailedException, NoConnectivityException {
        //Request:
        KLog.d(this, "KIWI_SDK", "About to fetch full profile for filter {0}",
                request.getFilter());
        systemInformation.assertConnectivity();

        final Response response;
        response = RequestFactory.create(context, "fetch-full-profile", buildProfileUrl(request))
                .doGet(new BasicRequestHandler());
        // Example: a 500 response raises FetchProfileFailedException with 500 in the message, and
        // the body is never read.
        if (!response.isSuccessful()) {
            KLog.e(this, "KIWI_SDK", "Request was unsuccessful. Error code = {0}", response.code());
            throw new FetchProfileFailedException("Error connecting with server for fetching full profile. Error code " +
                    "= " + response.code());
        }

        //Parse response:
        ProfileResponse profileResponse = response.body().asCustom(profileUnmarshaller);
        if (profileResponse == null) {
            KLog.e(this, "KIWI_SDK", "Error parsing profile response. Response was successful, but the " +
                    "returned object could not be parsed to a full profile response");
            throw new InvalidProfileResponseException("Profile response could not be successfully parsed");
        }

        KLog.d(this, "KIWI_SDK", "Successfully fetched profile with filter {0}, response={1}",
                request.getFilter(), profileResponse);

        return profileResponse;
    }

    private String buildProfileUrl(ProfileRequest request) {

        // Example: the filter USER_INFO becomes q=user_info; Locale.ROOT keeps the lowercase
        // mapping the same under every device locale, including one with Turkish dotless-i rules.
        final UrlBuilder builder = new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.FETCH_FULL_PROFILE));
        builder.addQueryParameter("q", request.getFilter().name().toLowerCase(Locale.ROOT));
        builder.addQueryParameter("app_install_id", deviceInfo.getAppInstallId());
        // Seconds by integer division, e.g. 12345678 ms becomes 12345.
        builder.addQueryParameter("requester_local_time", "" + System.currentTimeMillis() / 1000);

        // Each timestamp is added only when it is set, so a request for one section carries just
        // that section's value.
        if (request.getScenarioLastUpdatedAt() != null) {
            builder.addQueryParameter("scenario_last_updated_at", request.getScenarioLastUpdatedAt());
        }

        if (request.getPrivateSettingsLastUpdatedAt() != null) {
            builder.addQueryParameter("private_settings_last_updated_at", request.getPrivateSettingsLastUpdatedAt());
        }

        if (request.getSharedSettingsLastUpdatedAt() != null) {
            builder.addQueryParameter("shared_settings_last_updated_at", request.getSharedSettingsLastUpdatedAt());
        }

        if (request.getAccountContextLastUpdatedAt() != null) {
            builder.addQueryParameter("account_context_last_updated_at", request.getAccountContextLastUpdatedAt());
        }

        // Added to every request, whatever the filter.
        builder.addQueryParameter("filter_all_subscription_status", "true");

        return builder.build();
    }

    /**
     * Null and ALL map to ACCOUNT_ALL, as does any other constant through the default branch;
     * CONTEXT and SUBSCRIPTIONS get their own filters.
     */
    private ProfileFilter toProfileFilter(AccountProfileType type) {

        if (type != null) {
            switch (type) {
                case CONTEXT:
                    return ProfileFilter.ACCOUNT_CONTEXT;
                case SUBSCRIPTIONS:
                    return ProfileFilter.ACCOUNT_SUBSCRIPTIONS;
                case ALL:
                default:
                    return ProfileFilter.ACCOUNT_ALL;
            }
        }

        return ProfileFilter.ACCOUNT_ALL;
    }
}
