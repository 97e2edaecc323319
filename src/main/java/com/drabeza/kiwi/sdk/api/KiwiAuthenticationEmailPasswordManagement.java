/*
 * Each operation returns a Future of its own response type. changePassword takes only the new
 * password, while the other two are addressed by e-mail.
 */
package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.auth.email.ChangePasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ForgotPasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ReSendConfirmationEmailResponse;
import java.util.concurrent.Future;

/**
 * E-mail and password account operations: password reset and change, confirmation e-mail.
 */
public interface KiwiAuthenticationEmailPasswordManagement {

    Future<ForgotPasswordResponse> forgotPassword(String email);

    Future<ChangePasswordResponse> changePassword(String newPassword);

    Future<ReSendConfirmationEmailResponse> reSendConfirmationEmail(String email);

}
