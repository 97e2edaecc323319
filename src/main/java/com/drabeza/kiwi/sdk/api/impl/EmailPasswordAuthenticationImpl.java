/*
 * Exposes the email/password account operations (forgot password, change password, resend
 * confirmation) as asynchronous calls: each public method wraps one AuthManager call in a
 * Callable, submits it to AsyncExecutor and hands the resulting Future straight back to the
 * caller. The AuthManager singleton is fetched once in the constructor and shared by every task;
 * no other state is kept.
 */
package com.drabeza.kiwi.sdk.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationEmailPasswordManagement;
import com.drabeza.kiwi.sdk.api.model.auth.email.ChangePasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ForgotPasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ReSendConfirmationEmailResponse;
import com.drabeza.kiwi.sdk.auth.AuthManager;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Implementation of the Kiwi email/password authentication API.
 * 
 */
public class EmailPasswordAuthenticationImpl implements KiwiAuthenticationEmailPasswordManagement {
    private final Context context;
    private final AuthManager authManager;

    /**
     * Resolves the AuthManager through its getInstance(context) singleton, so the instance must be
     * built with a usable Context before any method is called.
     */
    public EmailPasswordAuthenticationImpl(Context context) {
        this.context = context;
        this.authManager = AuthManager.getInstance(context);
    }

    @Override
    public Future<ForgotPasswordResponse> forgotPassword(final String email) {
        // The email parameter is final so the anonymous Callable can capture it. call() declares
        // throws Exception and catches nothing, so a failure in AuthManager is left to the
        // executor and the returned Future rather than being logged here.
        return AsyncExecutor.submit(new Callable<ForgotPasswordResponse>() {
            @Override
            public ForgotPasswordResponse call() throws Exception {
                return callForgotPassword();
            }

            public ForgotPasswordResponse callForgotPassword() throws Exception {
                return authManager.forgotPassword(email);
            }
        });
    }

    @Override
    public Future<ChangePasswordResponse> changePassword(final String newPassword) {
        return AsyncExecutor.submit(new Callable<ChangePasswordResponse>() {
            @Override
            public ChangePasswordResponse call() throws Exception {
                return callChangePassword();
            }

            public ChangePasswordResponse callChangePassword() throws Exception {
                return authManager.changePassword(newPassword);
            }
        });
    }

    @Override
    public Future<ReSendConfirmationEmailResponse> reSendConfirmationEmail(final String email) {
        return AsyncExecutor.submit(new Callable<ReSendConfirmationEmailResponse>() {
            @Override
            public ReSendConfirmationEmailResponse call() throws Exception {
                return callResendConfirmationEmail();
            }

            public ReSendConfirmationEmailResponse callResendConfirmationEmail() throws Exception {
                return authManager.resendConfirmationEmail(email);
            }
        });
    }
}
