package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus;
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.RefreshTokenResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenCallback;
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignInListener;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignUpListener;
import com.drabeza.kiwi.sdk.util.Carrier;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.util.concurrent.Future;

/**
 * Most operations return a Future or report through a listener or callback, so results arrive
 * asynchronously.
 */
@Keep
public interface KiwiAuthenticationManagement {
	/**
	 * Logs out the user asynchronously.
	 */
    Future<LogoutResultStatus> logout();

    /**
     * Retrieve an authentication token.
     */
    Future<String> retrieveAuthenticationToken();

    /**
     * Signs in using an existing authentication token.
     *
     * @param authToken
     * @param callback
     */
    void signInWithAuthToken(String authToken, final SignInWithTokenCallback callback);

    /**
     * Refreshes the authentication token on the SDK.
     */
    Future<RefreshTokenResultStatus> refreshToken();

    /**
     * Returns the SBT authentication operations.
     */
    KiwiAuthenticationSbtManagement sbt();

    /**
     * Returns the utility for UOL operations.
     */
    KiwiAuthenticationUolManagement uol();

    /**
     * Verify if facebook id is already registered in Kiwi.
     */
    Future<CheckCredentialExistsStatus> checkFacebookIdExists(String facebookId);

    /**
     * Verify if msisdn is already registered in Kiwi.
     */
    Future<CheckCredentialExistsStatus> checkMsisdnExists(Long msisdn);

    /**
     * Sends token to sign in user via Facebook.
     */
    Future<SignInResponse> signInWithFacebookToken(String facebookToken);

    /**
     * Sends uolToken to sign in user via UOL.
     */
    Future<SignInResponse> signInWithUolToken(String uolToken);

    /**
     * Sends token to sign up user via Facebook.
     */
    Future<SignUpResponse> signUpWithFacebookToken(String facebookToken);

    /**
     * Verify if email is already registered in Kiwi.
     *
     * @param email
     */
    Future<CheckCredentialExistsStatus> checkEmailExists(final String email);

    /**
     * Authenticate a user if the email exists and the password is correct.
     *
     * @param email
     * @param password
     */
    Future<SignInResponse> signInWithEmailAndPassword(final String email,final String password );
    
    /**
     * Same parameters and result type as signInWithEmailAndPassword; any difference lies in the
     * implementation, not in this contract.
     */
    Future<SignInResponse> signInWithEmailAndPasswordSkipValidation(final String email, final String password);

    /**
     * Registers a user on Kiwi with email and password.
     *
     * @param email
     * @param password
     */
    Future<SignUpResponse> signUpWithEmailAndPassword(final String email, final String password);
    
    /**
     * Overload that adds a boolean accepted flag to email/password sign-up; the two-argument form
     * has no such flag.
     */
    Future<SignUpResponse> signUpWithEmailAndPassword(final String email, final String password, final boolean accepted);

    /**
     * Authenticates a user using its MSISDN.
     *
     * @param msisdn
     * @param countryCode
     * @param listener
     */
    void signInWithMsisdn(final Long msisdn, final Carrier carrier, final Integer countryCode, final MsisdnPinAuthenticationSignInListener listener);

    /**
     * Overload without a Carrier. Nothing is returned, so the outcome reaches the caller only
     * through the listener.
     */
    void signInWithMsisdn(final Long msisdn, final Integer countryCode, final MsisdnPinAuthenticationSignInListener listener);


    /**
     * Authenticates a user with its MSISDN and pin code.
     *
     * @param pinCode
     * @param msisdn
     * @param listener
     */
    void signInWithMsisdnAndPincode(final Long msisdn, final String pinCode, final MsisdnPinAuthenticationSignInListener listener);

    /**
     * Registers a user with its MSISDN.
     *
     * @param msisdn
     * @param countryCode
     * @param listener
     */
    void signUpWithMsisdn(final Long msisdn, final Carrier carrier, final Integer countryCode, final MsisdnPinAuthenticationSignUpListener listener);

    /**
     * Overload without a Carrier. As with sign-in, the outcome arrives only through the listener.
     */
    void signUpWithMsisdn(final Long msisdn, final Integer countryCode, final MsisdnPinAuthenticationSignUpListener listener);

    /**
     * Registers a user with its MSISDN and pin code.
     *
     * @param pinCode
     * @param msisdn
     * @param listener
     */
    void signUpWithMsisdnAndPincode(final Long msisdn, final String pinCode, final MsisdnPinAuthenticationSignUpListener listener);
}
