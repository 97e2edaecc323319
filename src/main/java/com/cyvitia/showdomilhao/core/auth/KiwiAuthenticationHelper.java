package com.cyvitia.showdomilhao.core.auth;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationSbtManagement;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileRequest;
import com.drabeza.kiwi.sdk.api.model.profile.FetchFullProfileResponseListener;
import com.drabeza.kiwi.sdk.api.model.profile.FullProfileResponse;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtProfile;
import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.core.auth.asynctask.CheckEmailAsyncTask;
import com.cyvitia.showdomilhao.core.auth.asynctask.GetUserProfileAsyncTask;
import com.cyvitia.showdomilhao.core.auth.asynctask.SignInAsyncTask;
import com.cyvitia.showdomilhao.core.auth.asynctask.SignUpAsyncTask;
import com.cyvitia.showdomilhao.core.auth.asynctask.UpdateUserProfileAsyncTask;
import com.cyvitia.showdomilhao.core.auth.callback.CheckEmailResponseCallback;
import com.cyvitia.showdomilhao.core.auth.callback.GetUserProfileResponseCallback;
import com.cyvitia.showdomilhao.core.auth.callback.SignInResponseCallback;
import com.cyvitia.showdomilhao.core.auth.callback.SignUpResponseCallback;
import com.cyvitia.showdomilhao.core.auth.callback.SyncUserProfileCallback;
import com.cyvitia.showdomilhao.core.auth.callback.UpdateLocalAccountInformationCallback;
import com.cyvitia.showdomilhao.core.auth.callback.UpdateUserProfileCallback;
import com.cyvitia.showdomilhao.core.log.ErrorLogger;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.login.model.LoggedUser;

/**
 * KiwiAuthenticationHelper
 *
 * KiwiAuthenticationHelper is the interface between the application and the Kiwi SDK,
 * we are going to use some of the Kiwi SDK Authentication Interface Features to interact with the
 * Kiwi SDK from the Application, this is how we can handle the Authentication with the SDK.
 *
 */
public class KiwiAuthenticationHelper {

    /**
     * checkEmailExists
     *
     * This static method is going to make the SDK Authentication checking on the portal
     * the given email (SignIn)
     *
     * @param email
     * @param responseCallback
     */
    public static void checkEmailExists(String email,
                                        CheckEmailResponseCallback responseCallback) {
        // verifyEmail runs on the caller's thread. Its result is handed to the task, which reports
        // back through responseCallback.
        final KiwiAuthenticationSbtManagement authSbt = AppApplication.getInstance()
            .getKiwiSDK().auth().sbt();

        CheckEmailAsyncTask checkEmailAsyncTask = new CheckEmailAsyncTask(responseCallback);
        checkEmailAsyncTask.execute(authSbt.verifyEmail(email));
    }

    /**
     * signInWithEmailAndPassword
     *
     * This static method signs the user in with the given email and password
     * through the Kiwi SDK
     *
     * @param email
     * @param password
     * @param signInResponseCallback
     */
    public static void signInWithEmailAndPassword(String email, String password,
                                                  SignInResponseCallback signInResponseCallback) {

        final KiwiAuthenticationSbtManagement authSbt = AppApplication.getInstance()
                .getKiwiSDK().auth().sbt();

        SignInAsyncTask signInAsyncTask = new SignInAsyncTask(signInResponseCallback);
        signInAsyncTask.execute(authSbt.signInOnSbt(email, password));
    }

    /**
     * signUpWithFacebook
     *
     * This method is representing the sign up by facebook using the Kiwi SDK created for
     * Android, we are going to use the sign up by Facebook flow with this method.
     *
     * @param accessToken
     * @param userId
     * @param userFullName
     * @param userEmail
     * @param profilePictureUrl
     * @param responseCallback
     */
    public static void signUpWithFacebook(String accessToken, String userId, String userFullName,
                                          String userEmail, String profilePictureUrl,
                                          SignUpResponseCallback responseCallback) {

        final KiwiAuthenticationSbtManagement authSbt = AppApplication.getInstance()
            .getKiwiSDK().auth().sbt();

        SignUpAsyncTask signUpAsyncTask = new SignUpAsyncTask(responseCallback);
        signUpAsyncTask.execute(
                authSbt.signUpWithFacebook(accessToken, userId, userFullName, userEmail, profilePictureUrl));
    }

    /**
     * signInWithFacebook
     *
     * @param accessToken
     * @param userId
     * @param userEmail
     * @param signInResponseCallback
     */
    public static void signInWithFacebook(String accessToken, String userId,
                                          String userEmail,
                                          SignInResponseCallback signInResponseCallback) {

        final KiwiAuthenticationSbtManagement authSbt = AppApplication.getInstance()
                .getKiwiSDK().auth().sbt();

        SignInAsyncTask signInAsyncTask = new SignInAsyncTask(signInResponseCallback);
        signInAsyncTask.execute(
                authSbt.signInWithFacebook(accessToken, userId, userEmail));

    }

    /**
     * The request carries only the email and the password. Every other sign-up field is left
     * unset.
     */
    public static void signUpWithEmailAndPassword(String email, String Password,
                                                  SignUpResponseCallback signUpResponseCallback) {

        final KiwiAuthenticationSbtManagement authSbt = AppApplication.getInstance()
                .getKiwiSDK().auth().sbt();

        SignUpAsyncTask signUpAsyncTask = new SignUpAsyncTask(signUpResponseCallback);

        SbtSignUpRequest signUpRequest = new SbtSignUpRequest();
        signUpRequest.setEmail(email);
        signUpRequest.setPassword(Password);

        signUpAsyncTask.execute(authSbt.signUpOnSbt(signUpRequest));
    }

    /**
     * Also the second step of updateLocalAccountInformation and the first step of syncUserProfile.
     */
    public static void getUserProfile(GetUserProfileResponseCallback profileResponseCallback) {
        final KiwiAuthenticationSbtManagement authSbt = AppApplication.getInstance()
                .getKiwiSDK().auth().sbt();

        GetUserProfileAsyncTask getUserProfileAsyncTask = new GetUserProfileAsyncTask(
                profileResponseCallback);

        getUserProfileAsyncTask.execute(authSbt.getUserProfile());
    }

    public static void updateUserProfile(SbtUpdateProfileRequest updateProfileRequest,
                                         UpdateUserProfileCallback updateUserProfileCallback) {
        final KiwiAuthenticationSbtManagement authSbt = AppApplication.getInstance()
                .getKiwiSDK().auth().sbt();

        UpdateUserProfileAsyncTask updateUserProfileAsyncTask = new UpdateUserProfileAsyncTask(
                updateUserProfileCallback);

        updateUserProfileAsyncTask.execute(authSbt.updateUserProfile(updateProfileRequest));
    }


    /**
     * Logs out of the SDK only. Nothing here touches the login data kept by
     * SharedPrefsLoginSession.
     */
    public static void logout() {
        KiwiSDK kiwiSDK = AppApplication.getInstance().getKiwiSDK();
        kiwiSDK.auth().logout();
    }

    /**
     * Runs two calls in a chain. The full-profile fetch sets the global KIWI ids, then the SBT
     * profile fetch feeds callback.onSuccess. callback.onError is reached when either
     * fetch fails.
     */
    public static void updateLocalAccountInformation(final UpdateLocalAccountInformationCallback callback) {

        KiwiSDK kiwiSDK = AppApplication.getInstance().getKiwiSDK();
        FetchFullProfileResponseListener fetchFullProfileResponseListener =
                new FetchFullProfileResponseListener() {
                    @Override
                    public void onSuccess(FullProfileResponse fullProfileResponse) {

                        // With no account profile, KIWI_ACCOUNT_ID keeps its previous value, while
                        // KIWI_USER_ID is overwritten on every success.
                        if (fullProfileResponse.getAccountProfile() != null){
                            AppApplication.KIWI_ACCOUNT_ID =
                                    fullProfileResponse.getAccountProfile()
                                            .getAccountInfo().getAccountUUID().toString();
                        }
                        AppApplication.KIWI_USER_ID =
                                fullProfileResponse.getUserProfile().getUserInfo().getUserId();

                        // Starts only after both ids are set, so the callback runs with them
                        // already updated. It ends in onSuccess with getProfile() only when the
                        // response status is SUCCESS, otherwise in onError.
                        KiwiAuthenticationHelper.getUserProfile(new GetUserProfileResponseCallback() {
                            @Override
                            public void onResponse(SbtGetProfileResponse sbtGetProfileResponse) {
                                if (sbtGetProfileResponse.getStatus() != SbtGetProfileResultStatus.SUCCESS) {
                                    callback.onError();
                                    return;
                                }
                                callback.onSuccess(sbtGetProfileResponse.getProfile());
                            }
                        });
                    }

                    @Override
                    public void onError(String s) {
                        // The SDK error message is dropped, so the callback receives no detail.
                        callback.onError();
                    }
                };

        kiwiSDK.profile().fetchFullProfile(fetchFullProfileResponseListener);
    }

    /**
     * The profile is stored locally only when the status is SUCCESS. callback.onResponse fires in
     * every case, so the caller cannot tell whether anything was saved.
     */
    public static void syncUserProfile(final SyncUserProfileCallback callback) {

        KiwiAuthenticationHelper.getUserProfile(new GetUserProfileResponseCallback() {
            @Override
            public void onResponse(SbtGetProfileResponse response) {
                if (response.getStatus() == SbtGetProfileResultStatus.SUCCESS){
                    SbtProfile profile = response.getProfile();
                    try {
                        // A failure to build or store the LoggedUser is logged and swallowed, so
                        // the sync still completes.
                        SharedPrefsLoginSession.getInstance().create(new LoggedUser(profile));
                    } catch (Exception e) {
                        // Inside the anonymous callback, getClass() names the inner class, so the
                        // log tag reads KiwiAuthenticationHelper$ followed by a number.
                        ErrorLogger.log(this.getClass().getName(), e.getMessage());
                    }
                }
                callback.onResponse();
            }
        });
    }
}
