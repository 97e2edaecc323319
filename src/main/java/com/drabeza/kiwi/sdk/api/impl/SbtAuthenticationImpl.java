/*
 * Authentication interface implementation that signs no one in or up and changes no profile. Each
 * method calls the inherited reportUnavailable with a method name and returns a future from
 * FutureFactory.completedFuture. The future's value is a newly built, default-constructed response
 * of the method's return type rather than null. Code that reads the response gets an object
 * holding whatever that response's no-argument constructor leaves in it. Tokens, emails, passwords
 * and request objects passed in are never read or stored.
 */
package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationSbtManagement;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtForgotPasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtVerifyEmailResponse;
import com.drabeza.kiwi.sdk.util.FutureFactory;

import java.util.concurrent.Future;

public class SbtAuthenticationImpl extends NullManagementBase implements KiwiAuthenticationSbtManagement {


    public SbtAuthenticationImpl() {
        super("KiwiAuthenticationSbtManagement");
    }

    @Override
    public Future<SbtSignUpResponse> signUpOnSbt(SbtSignUpRequest signUpRequest) {
        reportUnavailable("signUpOnSbt");
        // A fresh response per call, so a caller changing one result does not affect another.
        return FutureFactory.completedFuture(SbtSignUpResponse.class, new SbtSignUpResponse());
    }

    @Override
    public Future<SbtSignUpResponse> signUpWithFacebook(String facebookToken, String facebookId, String name, String email, String profilePictureUrl) {
        // The Facebook token, id, name, email and picture URL are ignored, like the arguments of
        // every other method here.
        reportUnavailable("signUpWithFacebook");
        return FutureFactory.completedFuture(SbtSignUpResponse.class, new SbtSignUpResponse());
    }

    @Override
    public Future<SbtSignInResponse> signInOnSbt(String email, String password) {
        reportUnavailable("SignInOnSbt");
        return FutureFactory.completedFuture(SbtSignInResponse.class, new SbtSignInResponse());
    }

    @Override
    public Future<SbtSignInResponse> signInWithFacebook(String facebookToken, String facebookId, String email) {
        reportUnavailable("SignInWithFacebook");
        return FutureFactory.completedFuture(SbtSignInResponse.class, new SbtSignInResponse());
    }

    @Override
    public Future<SbtGetProfileResponse> getUserProfile() {
        reportUnavailable("getUserProfile");
        // Takes no arguments; the profile response is the same kind of empty default object as the
        // other results.
        return FutureFactory.completedFuture(SbtGetProfileResponse.class, new SbtGetProfileResponse());
    }

    @Override
    public Future<SbtForgotPasswordResponse> forgotPassword(String email) {
        reportUnavailable("forgotPassword");
        return FutureFactory.completedFuture(SbtForgotPasswordResponse.class, new SbtForgotPasswordResponse());
    }

    @Override
    public Future<SbtUpdateProfileResponse> updateUserProfile(SbtUpdateProfileRequest sbtUpdateProfileRequest) {
        reportUnavailable("updateUserProfile");
        return FutureFactory.completedFuture(SbtUpdateProfileResponse.class, new SbtUpdateProfileResponse());
    }

    @Override
    public Future<SbtVerifyEmailResponse> verifyEmail(String email) {
        reportUnavailable("verifyEmail");
        return FutureFactory.completedFuture(SbtVerifyEmailResponse.class, new SbtVerifyEmailResponse());
    }
}
