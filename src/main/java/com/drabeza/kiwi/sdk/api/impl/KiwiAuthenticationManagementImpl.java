/*
 * Public authentication facade that forwards each sign-in, sign-up, credential check, token and
 * logout request to the AuthManager singleton through AsyncExecutor. Email, Facebook, UOL,
 * credential-check, token and logout calls return a Future from AsyncExecutor.submit. MSISDN and
 * auth-token sign-ins run through AsyncExecutor.execute and report to a listener or callback via
 * private notify helpers, which map the status to onSuccess or onError and catch and log
 * exceptions, including those from a null listener. The SBT and UOL sub-APIs are built once in the
 * constructor and handed out by sbt() and uol().
 */
package com.drabeza.kiwi.sdk.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.account.AccountManager2;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationSbtManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationUolManagement;
import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus;
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.RefreshTokenResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenCallback;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenResponse;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignInListener;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignUpListener;
import com.drabeza.kiwi.sdk.auth.AuthManager;
import com.drabeza.kiwi.sdk.profile.ProfileManager;
import com.drabeza.kiwi.sdk.util.Carrier;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Implementation of the Kiwi authentication API.
 * 
 */
public class KiwiAuthenticationManagementImpl implements KiwiAuthenticationManagement {
    /**
     * Log tag used by the auth-token path and its callback helpers; the MSISDN helpers pass the
     * same text as a literal instead.
     */
    private static String logTag = "KIWI_SDK";

	@SuppressWarnings("unused")
	private final Context context;
    private final AuthManager authManager;
    private final ProfileManager profileManager;
    private final AccountManager2 accountManager;
    private final KiwiAuthenticationSbtManagement sbtManagement;
    private final KiwiAuthenticationUolManagement uolManagement;

    /**
     * Looks up the three manager singletons and creates one SbtManagement and one UolManagement
     * per instance; sbt() and uol() return these same objects on each call rather than new ones.
     */
    public KiwiAuthenticationManagementImpl(Context context) {
        this.context = context;
        this.authManager = AuthManager.getInstance(context);
        this.profileManager = ProfileManager.getInstance(context);
        this.accountManager = AccountManager2.getInstance(context);
        this.sbtManagement = new SbtManagement(context);
        this.uolManagement = new UolManagement(context);
    }

    @Override
    public Future<SignInResponse> signInWithEmailAndPassword(final String email, final String password) {
        // Same pattern as every Future-returning method here: the arguments are final so the
        // anonymous Callable can capture them, and call() delegates to a named helper that makes
        // the AuthManager call without catching anything, so failures are left to the executor and
        // the Future.
        return AsyncExecutor.submit(new Callable<SignInResponse>() {
            @Override
            public SignInResponse call() throws Exception {
                return callSignInWithEmailAndPassword();
            }

            public SignInResponse callSignInWithEmailAndPassword() throws Exception {
                return authManager.signInWithEmail(email, password);
            }
        });
    }

    @Override
    public Future<SignInResponse> signInWithEmailAndPasswordSkipValidation(final String email, final String password) {
        return AsyncExecutor.submit(new Callable<SignInResponse>() {
            @Override
            public SignInResponse call() throws Exception {
                return callSignInWithEmailAndPasswordSkipValidation();
            }

            public SignInResponse callSignInWithEmailAndPasswordSkipValidation() throws Exception {
                // Differs from signInWithEmailAndPassword only in calling signInWithEmailForced
                // instead of signInWithEmail.
                return authManager.signInWithEmailForced(email, password);
            }
        });
    }

    @Override
    public Future<SignUpResponse> signUpWithEmailAndPassword(final String email, final String password) {
        return AsyncExecutor.submit(new Callable<SignUpResponse>() {
            @Override
            public SignUpResponse call() throws Exception {
                return callSignUpWithEmailAndPassword();
            }

            public SignUpResponse callSignUpWithEmailAndPassword() throws Exception {
                // The two-argument overload fixes shouldSendEmailWithPassword to false; use the
                // three-argument overload to pass true.
                return authManager.signUpWithEmail(email, password, false);
            }
        });
    }

    @Override
    public Future<SignUpResponse> signUpWithEmailAndPassword(final String email, final String password, final boolean shouldSendEmailWithPassword) {
        return AsyncExecutor.submit(new Callable<SignUpResponse>() {
            @Override
            public SignUpResponse call() throws Exception {
                return callSignUpWithEmailAndPasswordSendingEmail();
            }

            public SignUpResponse callSignUpWithEmailAndPasswordSendingEmail() throws Exception {
                return authManager.signUpWithEmail(email, password, shouldSendEmailWithPassword);
            }
        });
    }

    @Override
    public Future<SignInResponse> signInWithFacebookToken(final String accessToken) {
        return AsyncExecutor.submit(new Callable<SignInResponse>() {
            @Override
            public SignInResponse call() throws Exception {
                return callSignInWithFacebookToken();
            }

            public SignInResponse callSignInWithFacebookToken() throws Exception {
                return authManager.signInWithFacebook(accessToken);
            }
        });
    }

    @Override
    public Future<SignUpResponse> signUpWithFacebookToken(final String accessToken) {
        return AsyncExecutor.submit(new Callable<SignUpResponse>() {
            @Override
            public SignUpResponse call() throws Exception {
            	return callSignUpWithFacebookToken();
            }

            public SignUpResponse callSignUpWithFacebookToken() throws Exception {
                return authManager.signUpWithFacebook(accessToken);
            }
        });
    }
    
    @Override
    public Future<SignInResponse> signInWithUolToken(final String accessToken) {
        return AsyncExecutor.submit(new Callable<SignInResponse>() {
            @Override
            public SignInResponse call() throws Exception {
                return callSignInWithUolToken();
            }

            public SignInResponse callSignInWithUolToken() throws Exception {
                return authManager.signInWithUol(accessToken);
            }
        });
    }

    @Override
    public void signUpWithMsisdnAndPincode(
            final Long msisdn, 
            final String pincode,
            final MsisdnPinAuthenticationSignUpListener listener) {
        // Listener-style variant: execute() returns nothing, and the outcome is delivered by
        // notifyMsisdnSignUpResult from inside the Runnable. If the AuthManager call throws, run()
        // exits before any listener call, so the listener hears nothing.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SignUpResponse response = authManager.signUpWithMsisdnPincode(msisdn, pincode);
                notifyMsisdnSignUpResult(response, listener);
            }
        });
    }

	@Override
	public void signUpWithMsisdn(
	        final Long msisdn, 
	        final Integer timeoutInSeconds,
	        final MsisdnPinAuthenticationSignUpListener listener) {

		AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SignUpResponse response = authManager.signUpWithMsisdn(msisdn, timeoutInSeconds);
                notifyMsisdnSignUpResult(response, listener);
            }
        });
	}
	
	@Override
	public void signUpWithMsisdn(
			final Long msisdn,
			final Carrier carrier,
			final Integer timeoutInSeconds,
			final MsisdnPinAuthenticationSignUpListener listener) {
		    
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A null carrier is sent as a null id instead of calling getIdAsInt on it;
                // otherwise the carrier's integer id is forwarded, e.g. a carrier whose id is 3
                // sends 3.
                SignUpResponse response = authManager.signUpWithMsisdnAwaitingPincode(msisdn, timeoutInSeconds, (carrier != null) ? carrier.getIdAsInt() : null);
                notifyMsisdnSignUpResult(response, listener);
            }
        });
	}
		
    @Override
    public void signInWithMsisdnAndPincode(
            final Long msisdn, 
            final String pincode,
            final MsisdnPinAuthenticationSignInListener listener) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Mirrors the MSISDN sign-up path but reports a SignInResponse through
                // notifyMsisdnSignInResult.
                SignInResponse response = authManager.signInWithMsisdnPincode(msisdn, pincode);
                notifyMsisdnSignInResult(response, listener);

            }
        });
    }
    
    @Override
    public void signInWithMsisdn(
            final Long msisdn, 
            final Integer timeoutInSeconds,
            final MsisdnPinAuthenticationSignInListener listener) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SignInResponse response = authManager.signInWithMsisdn(msisdn, timeoutInSeconds);
                notifyMsisdnSignInResult(response, listener);
            }
        });
    }

	@Override
	public void signInWithMsisdn(
			   final Long msisdn,
               final Carrier carrier,
	           final Integer timeoutInSeconds,
			   final MsisdnPinAuthenticationSignInListener listener) {

        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Same null-carrier handling as the sign-up overload, forwarding to
                // signInWithMsisdnAwaitingPincode.
                SignInResponse response = authManager.signInWithMsisdnAwaitingPincode(msisdn, timeoutInSeconds, (carrier != null) ? carrier.getIdAsInt() : null);
                notifyMsisdnSignInResult(response, listener);
            }
        });
	}

	@Override
	public void signInWithAuthToken(final String authToken, final SignInWithTokenCallback callback) {
		AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
            	// The whole flow, including the account profile lookup, sits inside the try, so
            	// any exception becomes an info-level log plus an UNKNOWN_ERROR report to the
            	// callback instead of escaping run().
            	try {
            		    SignInWithTokenResultStatus status = authManager.signInWithToken(authToken);
            		    // Both SUCCESS and SUCCESS_ALREADY_LOGGED_TO_TOKEN count as success and
            		    // are answered with a response carrying the status and the current account
            		    // profile from AccountManager2. Any other status, including null, goes to
            		    // onError unchanged.
            		    if ((status == SignInWithTokenResultStatus.SUCCESS) || 
                            (status == SignInWithTokenResultStatus.SUCCESS_ALREADY_LOGGED_TO_TOKEN)) {
                            notifySignInWithTokenSuccess(
                            new SignInWithTokenResponse().withStatus(status).withAccountProfile(accountManager.getAccountProfile()),
                            callback);
            		    } else {
            		    	notifySignInWithTokenError(status, callback);
            		    }
            	} catch (Exception e) {
            		KLog.i(this, logTag, "Unexpected error happened while trying to log in with token. Error: {0}", e);
            		notifySignInWithTokenError(SignInWithTokenResultStatus.UNKNOWN_ERROR, callback);
            	}
            }
        });
	}
	
	@Override
	public KiwiAuthenticationSbtManagement sbt() {
		return this.sbtManagement;
    }
	
	@Override
	public KiwiAuthenticationUolManagement uol() {
		return this.uolManagement;
    }

	/**
	 * Checks the callback for null explicitly and logs instead of calling it. An exception thrown
	 * by onSuccess is caught and only its message is logged, so it never reaches the outer catch
	 * in signInWithAuthToken and never turns into a second, error notification.
	 */
	private void notifySignInWithTokenSuccess(SignInWithTokenResponse response, SignInWithTokenCallback callback) {
		if (callback != null) {
			try {
				callback.onSuccess(response);
			} catch (Exception e) {
				KLog.e(this, logTag, "Callback's onSuccess throwed an exception while processing response = {0}.Error = {1}", response, e.getMessage());
			}
		} else {
			KLog.e(this, logTag, "Cant call sigInInWithToken onSuccess. Callback sent was null");
		}
	}
	
	/**
	 * Error counterpart of notifySignInWithTokenSuccess with the same null and exception handling,
	 * passing only the status to onError.
	 */
	private void notifySignInWithTokenError(SignInWithTokenResultStatus status, SignInWithTokenCallback callback) {
		if (callback != null) {
			try {
				callback.onError(status);
			} catch (Exception e) {
				KLog.e(this, logTag, "Callback's onError throwed an exception while processing status = {0}.Error = {1}", status, e.getMessage());
			}
		} else {
			KLog.e(this, logTag, "Cant call sigInInWithToken onError. Callback sent was null");
		}
	}

    @Override
    public Future<CheckCredentialExistsStatus> checkEmailExists(String email) {
        return checkCredentialExists(email, AuthenticationPlatform.EMAIL_PASSWORD);
    }

    @Override
    public Future<CheckCredentialExistsStatus> checkMsisdnExists(Long msisdn) {
        // A null msisdn is sent as an empty string rather than null; otherwise the number's
        // decimal text is used, e.g. 12345 becomes "12345".
        return checkCredentialExists(msisdn != null ? msisdn.toString() : "", AuthenticationPlatform.MSISDN_PIN);
    }

    @Override
    public Future<CheckCredentialExistsStatus> checkFacebookIdExists(String facebookId) {
        return checkCredentialExists(facebookId, AuthenticationPlatform.FACEBOOK);
    }

    /**
     * Shared by the three check*Exists methods: the credential text and its AuthenticationPlatform
     * are captured and passed together to AuthManager.checkCredentialExists inside the submitted
     * task.
     */
    private Future<CheckCredentialExistsStatus> checkCredentialExists(final String credential, final AuthenticationPlatform platform) {
        return AsyncExecutor.submit(new Callable<CheckCredentialExistsStatus>() {
            @Override
            public CheckCredentialExistsStatus call() throws Exception {
                return callCheckCredentialExists();
            }

            public CheckCredentialExistsStatus callCheckCredentialExists() throws Exception {
                return authManager.checkCredentialExists(credential, platform);
            }
        });
    }

    @Override
    public Future<RefreshTokenResultStatus> refreshToken() {
        return AsyncExecutor.submit(new Callable<RefreshTokenResultStatus>() {
            @Override
            public RefreshTokenResultStatus call() throws Exception {
                return callRefreshToken();
            }

            public RefreshTokenResultStatus callRefreshToken() throws Exception {
                return authManager.refreshToken();
            }
        });
    }

    @Override
    public Future<String> retrieveAuthenticationToken() {
        // The token is read via AuthManager.getAuthToken inside the task, so the caller receives
        // it through the Future rather than directly.
        return AsyncExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return callRetrieveAuthenticationToken();
            }

            public String callRetrieveAuthenticationToken() throws Exception {
                return authManager.getAuthToken();
            }
        });
    }

    @Override
    public Future<LogoutResultStatus> logout() {
        // Like refreshToken above, returns AuthManager's status enum unchanged through the Future.
        return AsyncExecutor.submit(new Callable<LogoutResultStatus>() {
            @Override
            public LogoutResultStatus call() throws Exception {
                return callLogout();
            }

            public LogoutResultStatus callLogout() throws Exception {
                return authManager.logout();
            }
        });
    }

    /**
     * Only SUCCESS reaches onSuccess; every other status goes to onError with the full response.
     * There is no null check up front: a null listener, null response or null status throws inside
     * the try and the catch logs it. Which message is logged depends only on whether listener is
     * null.
     */
    private void notifyMsisdnSignUpResult(SignUpResponse response, MsisdnPinAuthenticationSignUpListener listener) {
        try {
            switch (response.getSignUpResultStatus()) {
                case SUCCESS: listener.onSuccess(response); break;
                default: listener.onError(response); break;
            }
        } catch (Exception e) {
            if (listener == null) {
                KLog.e(this, "KIWI_SDK", "Null listener sent. Kiwi is unable to report the response. SignUpResponse was {0}", response);
            } else {
                KLog.e(this, "KIWI_SDK", "An error happened inside listener's process of the response. SignUpResponse was "+response, response, e);
            }
        }
    }

    /**
     * Sign-in twin of notifyMsisdnSignUpResult, switching on getSignInResultStatus with the same
     * SUCCESS-only rule and the same catch-and-log handling.
     */
    private void notifyMsisdnSignInResult(SignInResponse response, MsisdnPinAuthenticationSignInListener listener) {
        try {
            switch (response.getSignInResultStatus()) {
                case SUCCESS: listener.onSuccess(response); break;
                default: listener.onError(response); break;
            }
        } catch (Exception e) {
            if (listener == null) {
                KLog.e(this, "KIWI_SDK", "Null listener sent. Kiwi is unable to report the response. SignInResponse was {0}", response);
            } else {
                KLog.e(this, "KIWI_SDK", "An error happened inside listener's process of the response. SignInResponse was "+response, response, e);
            }
        }
    }
}
