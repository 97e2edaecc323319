/*
 * Stands in for authentication: each call first reports its own label through reportUnavailable
 * and then returns at once without contacting anything. Calls that return a future complete
 * immediately, mostly with null. The three credential-existence checks instead complete with
 * CheckCredentialExistsStatus.UNKNOWN_ERROR, giving callers a status they can branch on. The
 * MSISDN and auth-token methods return void and never call their listeners, so no sign-in or
 * sign-up outcome is ever delivered. sbt and uol build a fresh sub-manager object on every call.
 */
package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationSbtManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationUolManagement;
import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus;
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.RefreshTokenResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenCallback;
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignInListener;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignUpListener;
import com.drabeza.kiwi.sdk.util.Carrier;
import com.drabeza.kiwi.sdk.util.FutureFactory;

import java.util.concurrent.Future;

public class KiwiAuthenticationImpl extends NullManagementBase implements KiwiAuthenticationManagement {

    public KiwiAuthenticationImpl() {
        super("KiwiAuthenticationManagement");
    }

    @Override
    public Future<SignInResponse> signInWithEmailAndPassword(String email, String password) {
        reportUnavailable("signInWithEmailAndPassword");
        // The credentials are not inspected, and a caller doing get() receives null, not a failed
        // SignInResponse.
        return FutureFactory.completedFuture(SignInResponse.class, null);
    }

    @Override
    public Future<SignInResponse> signInWithEmailAndPasswordSkipValidation(String email, String password) {
        reportUnavailable("signInWithEmailAndPasswordSkipValidation");
        return FutureFactory.completedFuture(SignInResponse.class, null);
    }

    @Override
    public Future<SignUpResponse> signUpWithEmailAndPassword(String email, String password) {
        reportUnavailable("signUpWithEmailAndPassword");
        return FutureFactory.completedFuture(SignUpResponse.class, null);
    }

    @Override
    public Future<SignUpResponse> signUpWithEmailAndPassword(String email, String password, boolean shouldSendEmailWithPassword) {
        // This overload shares its label with the two-argument overload, and the send-email flag
        // is ignored.
        reportUnavailable("signUpWithEmailAndPassword");
        return FutureFactory.completedFuture(SignUpResponse.class, null);
    }

    @Override
    public Future<SignInResponse> signInWithFacebookToken(String facebookAccessToken) {
        reportUnavailable("signInWithFacebookToken");
        return FutureFactory.completedFuture(SignInResponse.class, null);
    }

    @Override
    public Future<SignUpResponse> signUpWithFacebookToken(String facebookAccessToken) {
        reportUnavailable("signUpWithFacebookToken");
        return FutureFactory.completedFuture(SignUpResponse.class, null);
    }

    @Override
    public Future<SignInResponse> signInWithUolToken(String iosUolToken) {
        reportUnavailable("signInWithUolToken");
        return FutureFactory.completedFuture(SignInResponse.class, null);
    }

    @Override
    public void signUpWithMsisdnAndPincode(Long msisdn, String pin, MsisdnPinAuthenticationSignUpListener signUpListener) {
        // No listener callback is ever made, neither success nor error, so a caller that waits
        // only for this listener gets no outcome.
        reportUnavailable("signUpWithMsisdnPin with pincode");
    }

    @Override
    public void signUpWithMsisdn(Long msisdn, Integer expiresIn, MsisdnPinAuthenticationSignUpListener signUpListener) {
        reportUnavailable("signUpWithMsisdnPin without pincode");
    }

    @Override
    public void signUpWithMsisdn(Long msisdn, Carrier carrier, Integer expiresIn, MsisdnPinAuthenticationSignUpListener signUpListener) {
        // The label reads signUpWithMsisdnPin although the method is signUpWithMsisdn, so search
        // the reports by label, not by method name.
        reportUnavailable("signUpWithMsisdnPin without pincode with carrier");
    }

    @Override
    public void signInWithMsisdnAndPincode(Long msisdn, String pin, MsisdnPinAuthenticationSignInListener signInListener) {
        reportUnavailable("signInWithMsisdnPin with pincode");
    }

    @Override
    public void signInWithMsisdn(Long msisdn, Integer expiresIn, MsisdnPinAuthenticationSignInListener signInListener) {
        reportUnavailable("signInWithMsisdnPin without pincode");
    }

    @Override
    public void signInWithMsisdn(Long msisdn, Carrier carrier, Integer expiresIn, MsisdnPinAuthenticationSignInListener signInListener) {
        // As with sign-up, the carrier and expiresIn values are ignored and the listener is never
        // called.
        reportUnavailable("signInWithMsisdnPin without pincode with carrier");
    }

    @Override
    public void signInWithAuthToken(String authToken, SignInWithTokenCallback callback) {
        // The label starts with a capital S, unlike the others, and the callback is never invoked.
        reportUnavailable("SignInWithAuthToken");
    }

    @Override
    public KiwiAuthenticationSbtManagement sbt() {
        reportUnavailable("sbt");
        // A new object is built on every call, so two calls return different instances and the
        // report fires each time.
        return new SbtAuthenticationImpl();
    }

    @Override
    public KiwiAuthenticationUolManagement uol() {
        reportUnavailable("uol");
        return new UolAuthenticationImpl();
    }

    @Override
    public Future<CheckCredentialExistsStatus> checkEmailExists(String email) {
        reportUnavailable("checkEmailExists");
        // UNKNOWN_ERROR rather than null lets callers switch on the status without a null check,
        // and the email is not looked at.
        return FutureFactory.completedFuture(CheckCredentialExistsStatus.class, CheckCredentialExistsStatus.UNKNOWN_ERROR);
    }

    @Override
    public Future<CheckCredentialExistsStatus> checkMsisdnExists(Long msisdn) {
        reportUnavailable("checkMsisdnExists");
        return FutureFactory.completedFuture(CheckCredentialExistsStatus.class, CheckCredentialExistsStatus.UNKNOWN_ERROR);
    }

    @Override
    public Future<CheckCredentialExistsStatus> checkFacebookIdExists(String facebookId) {
        reportUnavailable("checkFacebookIdExists");
        return FutureFactory.completedFuture(CheckCredentialExistsStatus.class, CheckCredentialExistsStatus.UNKNOWN_ERROR);
    }

    @Override
    public Future<RefreshTokenResultStatus> refreshToken() {
        reportUnavailable("refreshToken");
        // The result is null, not a status value, so unlike the check methods a caller must test
        // for null before switching on it.
        return FutureFactory.completedFuture(RefreshTokenResultStatus.class, null);
    }

    @Override
    public Future<String> retrieveAuthenticationToken() {
        reportUnavailable("retrieveAuthenticationToken");
        // Callers that attach this token to requests get null.
        return FutureFactory.completedFuture(String.class, null);
    }

    @Override
    public Future<LogoutResultStatus> logout() {
        reportUnavailable("logout");
        // Logout completes with null, and no local session state is touched here.
        return FutureFactory.completedFuture(LogoutResultStatus.class, null);
    }

}
