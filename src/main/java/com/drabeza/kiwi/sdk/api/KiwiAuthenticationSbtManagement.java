/*
 * Every call returns a Future of a response type specific to it. Both sign-up paths yield
 * SbtSignUpResponse and both sign-in paths yield SbtSignInResponse, so callers handle either path
 * the same way. Sign-up by form takes a single request object, while the token-based sign-up
 * passes token, id, name, e-mail and picture URL separately.
 */
package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtForgotPasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtVerifyEmailResponse;
import java.util.concurrent.Future;

/**
 * Sign in, sign up and profile of an SBT account (e-mail or Facebook).
 */
public interface KiwiAuthenticationSbtManagement {

    Future<SbtSignUpResponse> signUpOnSbt(SbtSignUpRequest signUpRequest);

    Future<SbtSignUpResponse> signUpWithFacebook(String facebookToken, String facebookId, String name, String email, String profilePictureUrl);

    Future<SbtSignInResponse> signInOnSbt(String email, String password);

    Future<SbtSignInResponse> signInWithFacebook(String facebookToken, String facebookId, String email);

    Future<SbtGetProfileResponse> getUserProfile();

    Future<SbtForgotPasswordResponse> forgotPassword(String email);

    Future<SbtUpdateProfileResponse> updateUserProfile(SbtUpdateProfileRequest sbtUpdateProfileRequest);

    Future<SbtVerifyEmailResponse> verifyEmail(String email);

}
