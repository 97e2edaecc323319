/*
 * Wraps the SBT account endpoints for sign-up, sign-in, profile fetch, forgot password, profile
 * update and email verification behind blocking calls that report failures as status values on the
 * returned response instead of throwing from the request work. Each public method reads the
 * current UserInfo from UserProfileManager to fill the app install id and user id, then posts a
 * marshalled body through RequestFactory to the endpoint URL resolved by SdkConfig. Every reply is
 * mapped to one of three shapes: a network error carrying the HTTP code, a parse error when the
 * body could not be unmarshalled, or the server's own status and message. Sign-in is the only
 * operation that writes shared state, storing the account profile in AccountContext on success.
 * Profile fetch is gated on AuthenticationContext holding a non-empty token. The service is a
 * process-wide singleton built from the first Context passed in.
 */
package com.drabeza.kiwi.sdk.auth.sbt;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtForgotPasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtForgotPasswordResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtVerifyEmailResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtVerifyEmailResponseStatus;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtSocialPlatform;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtForgotPasswordRequestTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtForgotPasswordResponseTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtForgotPasswordResultStatusTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtGetProfileResponseStatusTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtSignInResultStatusTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtSignUpResponseStatusTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtUpdateProfileResultStatusTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtVerifyEmailResultStatusTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtAppUserRequestTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtGetProfileResponseTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtSignInRequestTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtSignInResponseTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtSignUpRequestTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtSignUpResponseTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtUpdateProfileRequestTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtUpdateProfileResponseTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtVerifyEmailRequestTO;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtVerifyEmailResponseTO;
import com.drabeza.kiwi.sdk.context.account.AccountContext;
import com.drabeza.kiwi.sdk.context.auth.AuthenticationContext;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

public class SbtAuthService {

    /**
     * Log tag used for every message this service writes through KLog.
     */
    private static String TAG = "KIWI_SDK";
    /**
     * Passed to RequestFactory on every call; it is whichever Context was given to the first
     * getInstance call.
     */
    private final Context context;
    /**
     * Source of the UserInfo whose app install id and user id go into every request body.
     */
    private final UserProfileManager userInfoManager;
    /**
     * Resolves the endpoint URL for each operation.
     */
    private final SdkConfig configManager;
    /**
     * Receives the account profile after a successful sign-in; no other method in this class
     * writes to it.
     */
    private final AccountContext accountManager;
    /**
     * Read only by getProfile, to check that a token is present.
     */
    private final AuthenticationContext authManager;
    // Singleton instance.
    public static SbtAuthService instance;

    /**
     * Private, so instances come only through getInstance; the collaborating singletons are
     * fetched once here and kept for the life of this service.
     */
    private SbtAuthService(Context context) {
        this.context = context;
        this.userInfoManager = UserProfileManager.getInstance(context);
        this.configManager = SdkConfig.getInstance(context);
        this.accountManager = AccountContext.getInstance(context);
        this.authManager = AuthenticationContext.getInstance(context);
    }

    /**
     * Creates the single instance lazily, and synchronized so two concurrent first calls cannot
     * build two services. The context argument is ignored on every later call: a second call with
     * a different Activity still returns the service holding the first context.
     */
    public static synchronized SbtAuthService getInstance(Context context) {
        if (instance == null) {
            instance = new SbtAuthService(context);
        }
        return instance;
    }

    /**
     * Converts the public request plus the current UserInfo into the wire TO and delegates to
     * doSignUp. Because doSignUp has no catch of its own, an exception from building the TO or
     * from the HTTP work ends up here as UNKNOWN_ERROR, with e.getMessage() appended to the
     * message.
     */
    public SbtSignUpResponse signUp(SbtSignUpRequest request) {
        KLog.i(this, TAG, "About to perform SBT signUp with request = {0}", request);
        SbtSignUpResponse response;
        try {
            SbtSignUpRequestTO signUpRequestTO = SbtSignUpRequestTO.buildFromSbtSignUpRequest(request, userInfoManager.getUserInfo());
            response = doSignUp(signUpRequestTO);
        } catch (Exception e) {
            KLog.e(this, TAG, "Unknown error happened while performing SBT signUp. Error: {0}", e.getMessage());
            response = new SbtSignUpResponse(SbtSignUpResultStatus.UNKNOWN_ERROR, "Unknown error happened trying to perform signUp. Error: " + e.getMessage());
        }
        return response;
    }

    /**
     * Builds the sign-up TO field by field instead of through buildFromSbtSignUpRequest: identity
     * comes from UserInfo, the social fields come from the arguments, the platform is fixed to
     * FACEBOOK and no password is set. It then shares doSignUp and its error mapping with signUp.
     */
    public SbtSignUpResponse signUpWithFacebook(String token, String facebookId, String name, String email, String profileImageDrl) {
        // The access token itself is masked so it never reaches the log.
        KLog.i(this, TAG, "About to perform SBT facebook signUp with for facebookId = {0},email = {1}, name = {2}, profileImageUrl = {3}, facebookToken = {4}", facebookId, email, name, profileImageDrl, "****");
        SbtSignUpResponse response;
        try {
            // If getUserInfo returns null, the next line throws NullPointerException, which the
            // catch below reports as UNKNOWN_ERROR.
            UserInfo user = userInfoManager.getUserInfo();
            SbtSignUpRequestTO signUpRequestTO = new SbtSignUpRequestTO();
            signUpRequestTO.setAppInstallId(user.getAppInstallId());
            signUpRequestTO.setUserId(user.getUserId());
            signUpRequestTO.setEmail(email);
            signUpRequestTO.setName(name);
            signUpRequestTO.setSocialId(facebookId);
            signUpRequestTO.setSocialPlatform(SbtSocialPlatform.FACEBOOK);
            signUpRequestTO.setSocialProfileImage(profileImageDrl);
            signUpRequestTO.setSocialAccessToken(token);
            response = doSignUp(signUpRequestTO);

        } catch (Exception e) {
            KLog.e(this, TAG, "Unknown error happened while performing SBT signUp. Error: {0}", e.getMessage());
            response = new SbtSignUpResponse(SbtSignUpResultStatus.UNKNOWN_ERROR, "Unknown error happened trying to perform signUp. Error: " + e.getMessage());
        }
        return response;
    }

    /**
     * Posts the TO to the SBT_SIGN_UP endpoint and maps the result. An unsuccessful HTTP response
     * gives ERROR_NETWORK_ERROR with the code in the message, so a 503 yields "... Error code =
     * 503". A successful response that unmarshals to null gives ERROR_PARSING_SERVER_RESPONSE.
     * Otherwise the server status string is mapped through parseStatusTO.
     */
    private SbtSignUpResponse doSignUp(SbtSignUpRequestTO request) {
        Response httpResponse = RequestFactory.create(context, "sbt-sign-up", new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.SBT_SIGN_UP)).build())
                .withBody(request, SbtSignUpRequestTO.signUpRequestTORequestBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                .doPost(new BasicRequestHandler());
        SbtSignUpResponse response;
        if (httpResponse.isSuccessful()) {
            SbtSignUpResponseTO sbtSignUpResponse = httpResponse.body().asCustom(SbtSignUpResponseTO.responseBodyUnmarshaller);
            if (sbtSignUpResponse != null) {
                KLog.i(this, TAG, "SBT SignUp request was completed. Response was " + sbtSignUpResponse);
                // Server status and message are returned even for non-success statuses, and
                // nothing is stored locally, unlike in doSignIn.
                response = new SbtSignUpResponse(SbtSignUpResponseStatusTO.parseStatusTO(sbtSignUpResponse.getStatus()), sbtSignUpResponse.getStatusMessage());
            } else {
                KLog.e(this, TAG, "Could not parse response from server on a sbt signUp call");
                response = new SbtSignUpResponse(SbtSignUpResultStatus.ERROR_PARSING_SERVER_RESPONSE, "Could not parse response from server on a sbt signUp call");
            }
        } else {
            KLog.e(this, TAG, "Error while trying to connect to server to sbt sign up. Error code = " + httpResponse.code());
            response = new SbtSignUpResponse(SbtSignUpResultStatus.ERROR_NETWORK_ERROR, "Error while trying to connect to server to sbt sign up. Error code = " + httpResponse.code());
        }
        return response;
    }

    /**
     * Email and password sign-in: the password goes into the TO but only the email is logged. Any
     * exception thrown while building or posting becomes UNKNOWN_ERROR.
     */
    public SbtSignInResponse signIn(String email, String password) {
        KLog.i(this, TAG, "About to perform SBT signIn with email = {0}", email);
        SbtSignInResponse response;
        try {
            SbtSignInRequestTO signInRequestTO = SbtSignInRequestTO.buildFromSbtSignInRequest(email, password, userInfoManager.getUserInfo());
            response = doSignIn(signInRequestTO);
        } catch (Exception e) {
            KLog.e(this, TAG, "Unknown error happened while performing SBT signIn. Error: {0}", e.getMessage());
            response = new SbtSignInResponse(SbtSignInResultStatus.UNKNOWN_ERROR, "Unknown error happened trying to perform signIn. Error: " + e.getMessage());
        }
        return response;
    }

    /**
     * Facebook variant of signIn that builds the TO from the access token, Facebook id and email,
     * then follows the same doSignIn path and the same success rules.
     */
    public SbtSignInResponse signInWithFacebook(String token, String facebookId, String email) {
        KLog.i(this, TAG, "About to perform SBT signIn with facebokId = {0}, email = {1}, token = {3},", facebookId, email, token);
        SbtSignInResponse response;
        try {
            SbtSignInRequestTO signInRequestTO = SbtSignInRequestTO.buildFromSbtSignInRequestWithFacebook(token, facebookId, email, userInfoManager.getUserInfo());
            response = doSignIn(signInRequestTO);
        } catch (Exception e) {
            KLog.e(this, TAG, "Unknown error happened while performing SBT signIn. Error: {0}", e.getMessage());
            response = new SbtSignInResponse(SbtSignInResultStatus.UNKNOWN_ERROR, "Unknown error happened trying to perform signIn. Error: " + e.getMessage());
        }
        return response;
    }

    /**
     * Uses the same three-way mapping as doSignUp against SBT_SIGN_IN, plus one extra rule: a
     * SUCCESS status only counts when the response also carries an account profile.
     */
    private SbtSignInResponse doSignIn(SbtSignInRequestTO request) {
        Response httpResponse = RequestFactory.create(context, "sbt-sign-in", new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.SBT_SIGN_IN)).build())
                .withBody(request, SbtSignInRequestTO.signInRequestTORequestBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                .doPost(new BasicRequestHandler());
        SbtSignInResponse response;
        if (httpResponse.isSuccessful()) {
            // A null result from the unmarshaller is treated as an unparseable body.
            SbtSignInResponseTO sbtSignInResponse = httpResponse.body().asCustom(SbtSignInResponseTO.responseBodyUnmarshaller);
            if (sbtSignInResponse != null) {
                KLog.i(this, TAG, "SBT SignIn request was completed. Response was " + sbtSignInResponse);
                SbtSignInResultStatus status = SbtSignInResultStatusTO.parseStatusTO(sbtSignInResponse.getStatus());
                // Only a SUCCESS status with a profile reaches AccountContext; any other server
                // status is passed back with the server's message and leaves the stored profile as
                // it was.
                if (status == SbtSignInResultStatus.SUCCESS) {
                    if (sbtSignInResponse.getAccountProfile() != null) {
                        KLog.i(this, TAG, "Saving account profile");
                        // The profile is stored before the response is built, so by the time the
                        // caller sees SUCCESS the account profile is already readable from
                        // AccountContext.
                        accountManager.setAccountProfile(sbtSignInResponse.getAccountProfile());
                        response = new SbtSignInResponse().withStatus(status).withStatusMessage(sbtSignInResponse.getStatusMessage())
                                .withAccountProfile(sbtSignInResponse.getAccountProfile());
                    } else {
                        // A SUCCESS without a profile is downgraded to
                        // ERROR_PARSING_SERVER_RESPONSE and nothing is stored, so this method
                        // never returns SUCCESS with a null profile.
                        response = new SbtSignInResponse().withStatus(SbtSignInResultStatus.ERROR_PARSING_SERVER_RESPONSE)
                                .withStatusMessage("Error parsing server response");
                    }
                } else {
                    response = new SbtSignInResponse().withStatus(status).withStatusMessage(sbtSignInResponse.getStatusMessage());
                }

            } else {
                KLog.e(this, TAG, "Could not parse response from server on a sbt signIn call");
                response = new SbtSignInResponse(SbtSignInResultStatus.ERROR_PARSING_SERVER_RESPONSE, "Could not parse response from server on a sbt signIn call");
            }
        } else {
            KLog.e(this, TAG, "Error while trying to connect to server to sbt sign in. Error code = " + httpResponse.code());
            response = new SbtSignInResponse(SbtSignInResultStatus.ERROR_NETWORK_ERROR, "Error while trying to connect to server to sbt sign in. Error code = " + httpResponse.code());
        }
        return response;
    }

    /**
     * Fetches the SBT profile for the current install and user. The server is called only when
     * AuthenticationContext holds a non-empty token; that token is only checked here, and the body
     * carries just the install id and user id. The fetched profile goes back to the caller and is
     * not stored by this class.
     */
    public SbtGetProfileResponse getProfile() {
        KLog.i(this, TAG, "About to perform SBT getUserProfile");
        SbtGetProfileResponse response;
        try {
            String token = authManager.getToken();
            // Null and empty string both count as logged out.
            if (token != null && !token.isEmpty()) {
                UserInfo user = userInfoManager.getUserInfo();
                SbtAppUserRequestTO profileRequest = new SbtAppUserRequestTO();
                profileRequest.setAppInstallId(user.getAppInstallId());
                profileRequest.setUserId(user.getUserId());
                Response httpResponse = RequestFactory.create(context, "sbt-get-profile", new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.SBT_GET_PROFILE)).build())
                        .withBody(profileRequest, SbtAppUserRequestTO.requestTOJsonBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                        .doPost(new BasicRequestHandler());
                if (httpResponse.isSuccessful()) {
                    // As in the other calls, a null result from the unmarshaller is reported as a
                    // parse error, not a network error.
                    SbtGetProfileResponseTO sbtGetProfileResponse = httpResponse.body().asCustom(SbtGetProfileResponseTO.responseBodyUnmarshaller);
                    if (sbtGetProfileResponse != null) {
                        KLog.i(this, TAG, "SBT getProfile request was completed. Response was " + sbtGetProfileResponse);
                        SbtGetProfileResultStatus status = SbtGetProfileResponseStatusTO.parseStatusTO(sbtGetProfileResponse.getStatus());
                        // Only on SUCCESS are the profile and user hash taken from the response;
                        // other statuses return just the status and the server's message.
                        if (status == SbtGetProfileResultStatus.SUCCESS) {
                            response = new SbtGetProfileResponse().withProfile(SbtGetProfileResponseTO.buildSbtProfile(sbtGetProfileResponse)).withUserHash(sbtGetProfileResponse.getUserHash())
                                    .withStatus(status).withStatusMessage(sbtGetProfileResponse.getStatusMessage());
                        } else {
                            response = new SbtGetProfileResponse().withStatus(status).withStatusMessage(sbtGetProfileResponse.getStatusMessage());
                        }
                    } else {
                        KLog.e(this, TAG, "Could not parse response from server on a sbt get profile call");
                        response = new SbtGetProfileResponse(SbtGetProfileResultStatus.ERROR_PARSING_SERVER_RESPONSE, "Could not parse response from server on a sbt get profile call");
                    }
                } else {
                    KLog.e(this, TAG, "Error while trying to connect to server to sbt get profile. Error code = " + httpResponse.code());
                    response = new SbtGetProfileResponse(SbtGetProfileResultStatus.ERROR_NETWORK_ERROR, "Error while trying to connect to server to sbt get profile. Error code = " + httpResponse.code());
                }
            } else {
                // This branch makes no network request; ERROR_NOT_LOGGED_IN tells the caller to
                // sign in first.
                response = new SbtGetProfileResponse().withStatus(SbtGetProfileResultStatus.ERROR_NOT_LOGGED_IN).withStatusMessage("Needs to perform log in before fetching SBT profile");
            }

        } catch (Exception e) {
            // Covers exceptions from getUserInfo, URL building, the POST and profile building; a
            // null exception message shows up as the text "null" in the concatenated status
            // message.
            KLog.e(this, TAG, "Unknown error happened while performing SBT getProfile. Error: {0}", e.getMessage());
            response = new SbtGetProfileResponse(SbtGetProfileResultStatus.UNKNOWN_ERROR, "Unknown error happened trying to perform getProfile. Error: " + e.getMessage());
        }
        return response;
    }

    /**
     * Posts the email, together with the install and user ids, to SBT_FORGOT_PASSWORD. No token
     * check and no local state change take place, and the result uses the same network, parse and
     * server-status mapping as the other calls.
     */
    public SbtForgotPasswordResponse forgotPassword(String email) {
        KLog.i(this, TAG, "About to perform SBT forgot password");
        SbtForgotPasswordResponse response;
        try {
            UserInfo user = userInfoManager.getUserInfo();
            SbtForgotPasswordRequestTO forgotPasswordRequest = new SbtForgotPasswordRequestTO();
            forgotPasswordRequest.setAppInstallId(user.getAppInstallId());
            forgotPasswordRequest.setUserId(user.getUserId());
            forgotPasswordRequest.setEmail(email);
            Response httpResponse = RequestFactory.create(context, "sbt-forgot-password", new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.SBT_FORGOT_PASSWORD)).build())
                    .withBody(forgotPasswordRequest, SbtForgotPasswordRequestTO.requestTOJsonBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new BasicRequestHandler());
            if (httpResponse.isSuccessful()) {
                SbtForgotPasswordResponseTO sbtForgotPasswordResponse = httpResponse.body().asCustom(SbtForgotPasswordResponseTO.responseBodyUnmarshaller);
                if (sbtForgotPasswordResponse != null) {
                    KLog.i(this, TAG, "SBT forgot password request was completed. Response was " + sbtForgotPasswordResponse);
                    // The server status string is mapped to the public enum, and the server
                    // message is passed through unchanged.
                    SbtForgotPasswordResultStatus status = SbtForgotPasswordResultStatusTO.parseStatusTO(sbtForgotPasswordResponse.getStatus());
                    response = new SbtForgotPasswordResponse(status, sbtForgotPasswordResponse.getStatusMessage());
                } else {
                    KLog.e(this, TAG, "Could not parse response from server on a sbt forgot password call");
                    response = new SbtForgotPasswordResponse(SbtForgotPasswordResultStatus.ERROR_PARSING_SERVER_RESPONSE, "Could not parse response from server on a sbt forgot password call");
                }
            } else {
                KLog.e(this, TAG, "Error while trying to connect to server to sbt forgot password. Error code = " + httpResponse.code());
                response = new SbtForgotPasswordResponse(SbtForgotPasswordResultStatus.ERROR_NETWORK_ERROR, "Error while trying to connect to server to sbt forgot password. Error code = " + httpResponse.code());
            }
        } catch (Exception e) {
            KLog.e(this, TAG, "Unknown error happened while performing SBT forgot password. Error: {0}", e.getMessage());
            response = new SbtForgotPasswordResponse(SbtForgotPasswordResultStatus.UNKNOWN_ERROR, "Unknown error happened trying to perform forgot password. Error: " + e.getMessage());
        }
        return response;
    }

    /**
     * Builds the TO from the public request and the current UserInfo, posts it to
     * SBT_UPDATE_PROFILE and returns only the mapped status and message. The updated profile is
     * not read back or cached here; getProfile fetches it from the server.
     */
    public SbtUpdateProfileResponse updateProfile(SbtUpdateProfileRequest request) {
        KLog.i(this, TAG, "About to perform SBT update profile for request: {}", request);
        SbtUpdateProfileResponse response;
        try {
            SbtUpdateProfileRequestTO updateProfileRequestTO = SbtUpdateProfileRequestTO.buildFromSbtUpdateProfileRequest(request, userInfoManager.getUserInfo());
            Response httpResponse = RequestFactory.create(context, "sbt-update-profile", new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.SBT_UPDATE_PROFILE)).build())
                    .withBody(updateProfileRequestTO, SbtUpdateProfileRequestTO.requestTOJsonBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new BasicRequestHandler());
            if (httpResponse.isSuccessful()) {
                // A null result is treated as an unparseable body.
                SbtUpdateProfileResponseTO sbtUpdateProfileResponse = httpResponse.body().asCustom(SbtUpdateProfileResponseTO.responseBodyUnmarshaller);
                if (sbtUpdateProfileResponse != null) {
                    KLog.i(this, TAG, "SBT update profile request was completed. Response was " + sbtUpdateProfileResponse);
                    SbtUpdateProfileResultStatus status = SbtUpdateProfileResultStatusTO.parseStatusTO(sbtUpdateProfileResponse.getStatus());
                    response = new SbtUpdateProfileResponse(status, sbtUpdateProfileResponse.getStatusMessage());
                } else {
                    KLog.e(this, TAG, "Could not parse response from server on a sbt update profile call");
                    response = new SbtUpdateProfileResponse(SbtUpdateProfileResultStatus.ERROR_PARSING_SERVER_RESPONSE, "Could not parse response from server on a sbt update profile call");
                }
            } else {
                KLog.e(this, TAG, "Error while trying to connect to server to sbt update profile. Error code = " + httpResponse.code());
                response = new SbtUpdateProfileResponse(SbtUpdateProfileResultStatus.ERROR_NETWORK_ERROR, "Error while trying to connect to server to sbt update profile. Error code = " + httpResponse.code());
            }
        } catch (Exception e) {
            KLog.e(this, TAG, "Unknown error happened while performing SBT update profile. Error: {0}", e.getMessage());
            response = new SbtUpdateProfileResponse(SbtUpdateProfileResultStatus.UNKNOWN_ERROR, "Unknown error happened trying to perform update profile. Error: " + e.getMessage());
        }
        return response;
    }

    /**
     * Sends the given email with the install and user ids to SBT_VERIFY_EMAIL. A parsed reply also
     * carries the platform value from the server.
     */
    public SbtVerifyEmailResponse verifyEmail(String email) {
        KLog.i(this, TAG, "About to perform SBT verify email for email = {0}", email);
        SbtVerifyEmailResponse response;
        try {
            UserInfo user = userInfoManager.getUserInfo();
            SbtVerifyEmailRequestTO verifyEmailRequest = new SbtVerifyEmailRequestTO();
            verifyEmailRequest.setAppInstallId(user.getAppInstallId());
            verifyEmailRequest.setUserId(user.getUserId());
            verifyEmailRequest.setEmail(email);
            Response httpResponse = RequestFactory.create(context, "sbt-verify-email", new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.SBT_VERIFY_EMAIL)).build())
                    .withBody(verifyEmailRequest, SbtVerifyEmailRequestTO.requestTOJsonBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new BasicRequestHandler());
            if (httpResponse.isSuccessful()) {
                SbtVerifyEmailResponseTO sbtVerifyEmailResponse = httpResponse.body().asCustom(SbtVerifyEmailResponseTO.responseBodyUnmarshaller);
                if (sbtVerifyEmailResponse != null) {
                    KLog.i(this, TAG, "SBT verify email request was completed. Response was " + sbtVerifyEmailResponse);
                    SbtVerifyEmailResponseStatus status = SbtVerifyEmailResultStatusTO.parseStatusTO(sbtVerifyEmailResponse.getStatus());
                    // Only this branch includes the platform; the parse-error, network-error and
                    // exception responses are built without it.
                    response = new SbtVerifyEmailResponse(status, sbtVerifyEmailResponse.getStatusMessage(), sbtVerifyEmailResponse.getPlatform());
                } else {
                    KLog.e(this, TAG, "Could not parse response from server on a sbt verify email call");
                    response = new SbtVerifyEmailResponse(SbtVerifyEmailResponseStatus.ERROR_PARSING_SERVER_RESPONSE, "Could not parse response from server on a sbt verify email call");
                }
            } else {
                KLog.e(this, TAG, "Error while trying to connect to server to sbt verify email. Error code = " + httpResponse.code());
                response = new SbtVerifyEmailResponse(SbtVerifyEmailResponseStatus.ERROR_NETWORK_ERROR, "Error while trying to connect to server to sbt verify email. Error code = " + httpResponse.code());
            }
        } catch (Exception e) {
            // Exceptions from getUserInfo, URL building or the POST all end here as UNKNOWN_ERROR.
            KLog.e(this, TAG, "Unknown error happened while performing SBT verify email. Error: {0}", e.getMessage());
            response = new SbtVerifyEmailResponse(SbtVerifyEmailResponseStatus.UNKNOWN_ERROR, "Unknown error happened trying to perform verify email. Error: " + e.getMessage());
        }
        return response;
    }

}
