/*
 * Exposes the Sbt authentication operations: sign-up and sign-in, each with either credentials or
 * Facebook data, as well as profile read and update, password reset and email verification. Each
 * method wraps exactly one SbtAuthService call in an AsyncExecutor task, and the service's
 * response becomes the value of the returned Future. Arguments are captured as final references
 * and forwarded unchanged. No validation happens in this class, so null or empty values reach the
 * service as given.
 */
package com.drabeza.kiwi.sdk.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationSbtManagement;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtForgotPasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtVerifyEmailResponse;
import com.drabeza.kiwi.sdk.auth.sbt.SbtAuthService;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class SbtManagement implements KiwiAuthenticationSbtManagement {

	private final Context context;
	private final SbtAuthService sbtAuth;
	
	/**
	 * The auth service is looked up once here, and all eight operations share it.
	 */
	public SbtManagement(Context context) {
		this.context = context;
		this.sbtAuth = SbtAuthService.getInstance(context);
	}	
	
	@Override
	public Future<SbtSignUpResponse> signUpOnSbt(final SbtSignUpRequest signUpRequest) {
		return AsyncExecutor.submit(new Callable<SbtSignUpResponse>() {
				@Override
				public SbtSignUpResponse call() throws Exception {
					// The request object is passed through as is; any checks on its fields happen
					// inside the service.
					return sbtAuth.signUp(signUpRequest);
				}
			});
	}
	
	@Override
	public Future<SbtSignUpResponse> signUpWithFacebook(final String facebookToken, final String facebookId, final String name, final String email, final String profilePictureUrl) {
		return AsyncExecutor.submit(new Callable<SbtSignUpResponse>() {
				@Override
				public SbtSignUpResponse call() throws Exception {
					// The five Facebook sign-up values are forwarded in the same order they were
					// received, so the argument order must match the service's signatureature.
					return sbtAuth.signUpWithFacebook(facebookToken, facebookId, name, email, profilePictureUrl);
				}
			});
	}

	@Override
	public Future<SbtSignInResponse> signInOnSbt(final String email, final String password) {
		return AsyncExecutor.submit(new Callable<SbtSignInResponse>() {
				@Override
				public SbtSignInResponse call() throws Exception {
					// Email and password go to the service on the executor thread; this class
					// neither stores them nor inspects them.
					return sbtAuth.signIn(email, password);
				}
			});
	}

	@Override
	public Future<SbtSignInResponse> signInWithFacebook(final String facebookToken, final String facebookId, final String email) {
		return AsyncExecutor.submit(new Callable<SbtSignInResponse>() {
				@Override
				public SbtSignInResponse call() throws Exception {
					// Facebook sign-in takes only the token, id and email, not the name or picture
					// that the Facebook sign-up uses.
					return sbtAuth.signInWithFacebook(facebookToken, facebookId, email);
				}
			});
	}

	@Override
	public Future<SbtGetProfileResponse> getUserProfile() {
		return AsyncExecutor.submit(new Callable<SbtGetProfileResponse>() {
				@Override
				public SbtGetProfileResponse call() throws Exception {
					// getProfile takes no arguments, so which profile is returned is decided
					// inside the auth service.
					return sbtAuth.getProfile();
				}
			});	
	}
	
	@Override
	public Future<SbtForgotPasswordResponse> forgotPassword(final String email) {
		return AsyncExecutor.submit(new Callable<SbtForgotPasswordResponse>() {
				@Override
				public SbtForgotPasswordResponse call() throws Exception {
					// The email address is the only input to the password reset.
					return sbtAuth.forgotPassword(email);
				}
			});
	}
	
	
	@Override
	public Future<SbtUpdateProfileResponse> updateUserProfile(final SbtUpdateProfileRequest updateProfileRequest) {
		return AsyncExecutor.submit(new Callable<SbtUpdateProfileResponse>() {
			@Override
			public SbtUpdateProfileResponse call() throws Exception {
				// The update request is forwarded unchanged, and the service's response object
				// becomes the Future's value.
				return sbtAuth.updateProfile(updateProfileRequest);
			}
		});
	}
	
	@Override
	public Future<SbtVerifyEmailResponse> verifyEmail(final String email) {
		return AsyncExecutor.submit(new Callable<SbtVerifyEmailResponse>() {
			@Override
			public SbtVerifyEmailResponse call() throws Exception {
				// Like the other operations, verification is run off the caller's thread, and its
				// result is read through the Future.
				return sbtAuth.verifyEmail(email);
			}
		});
	}
}
