/*
 * Answers the email-and-password account calls without doing any work. Each call reports its label
 * through reportUnavailable and returns a future already completed with null. The email and
 * new-password arguments are never read, so no message is sent and no password changes.
 */
package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationEmailPasswordManagement;
import com.drabeza.kiwi.sdk.api.model.auth.email.ChangePasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ForgotPasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ReSendConfirmationEmailResponse;
import com.drabeza.kiwi.sdk.util.FutureFactory;

import java.util.concurrent.Future;

public class NullAuthenticationEmailPasswordImpl extends NullManagementBase implements KiwiAuthenticationEmailPasswordManagement {

    public NullAuthenticationEmailPasswordImpl() {
        super("NullKiwiAuthenticationEmailPasswordManagement");
    }

    @Override
    public Future<ForgotPasswordResponse> forgotPassword(String email) {
        reportUnavailable("forgotPassword");
        // Callers that block on get() receive null, not a failure response, and must check for it.
        return FutureFactory.completedFuture(ForgotPasswordResponse.class, null);
    }

    @Override
    public Future<ChangePasswordResponse> changePassword(String newPassword) {
        reportUnavailable("changePassword");
        // The new password is discarded without any length or null check.
        return FutureFactory.completedFuture(ChangePasswordResponse.class, null);
    }

    @Override
    public Future<ReSendConfirmationEmailResponse> reSendConfirmationEmail(String email) {
        reportUnavailable("reSendConfirmationEmail");
        return FutureFactory.completedFuture(ReSendConfirmationEmailResponse.class, null);
    }
}
