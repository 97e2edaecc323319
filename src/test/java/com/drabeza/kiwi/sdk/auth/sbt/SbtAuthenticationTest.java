/*
 * Exercises e-mail sign-up, sign-in and profile reading through the SDK's sbt() management; the
 * test blocks on each returned future with get(). Every test uses a random address, so no account
 * made by another test can already own it. The first test follows one address from unknown, to
 * created, to known, to refused on a second sign-up. The second test tries a wrong password first,
 * then signs in and reads the profile.
 */
package com.drabeza.kiwi.sdk.auth.sbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationSbtManagement;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtVerifyEmailResponseStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import standin.StandIn;

/** E-mail sign-up and sign-in on SBT, through the SDK's auth().sbt(), against the stand-in SDK API. */
@RunWith(RobolectricTestRunner.class)
public class SbtAuthenticationTest {

    private final String email = "player-" + UUID.randomUUID() + "@example.com";
    private KiwiAuthenticationSbtManagement sbt;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        sbt = KiwiSDKBuilder.create().withContext(RuntimeEnvironment.getApplication()).build().auth().sbt();
    }

    @Test
    public void signUpCreatesTheAccountOnceAndTheEmailThenExists() throws Exception {
        assertEquals(SbtVerifyEmailResponseStatus.EMAIL_DOES_NOT_EXIST, sbt.verifyEmail(email).get().getStatus());

        assertEquals(SbtSignUpResultStatus.SUCCESS, sbt.signUpOnSbt(request(email, "secret1")).get().getStatus());

        assertEquals(SbtVerifyEmailResponseStatus.EMAIL_EXISTS, sbt.verifyEmail(email).get().getStatus());
        // The second sign-up uses a different password and is still refused, so the refusal
        // depends on the address alone.
        assertEquals(SbtSignUpResultStatus.ERROR_EMAIL_ALREADY_EXISTS, sbt.signUpOnSbt(request(email, "other")).get().getStatus());
    }

    @Test
    public void signInChecksThePasswordAndThenTheProfileCanBeRead() throws Exception {
        sbt.signUpOnSbt(request(email, "secret1")).get();

        assertEquals(SbtSignInResultStatus.ERROR_INVALID_CREDENTIALS, sbt.signInOnSbt(email, "wrong").get().getStatus());
        SbtSignInResponse signedIn = sbt.signInOnSbt(email, "secret1").get();

        assertEquals(SbtSignInResultStatus.SUCCESS, signedIn.getStatus());
        assertNotNull(signedIn.getAccountProfile().getAccountInfo().getAccountUUID());
        // getUserProfile takes no address, so the e-mail it returns must come from the sign-in
        // just made.
        SbtGetProfileResponse profile = sbt.getUserProfile().get();
        assertEquals(SbtGetProfileResultStatus.SUCCESS, profile.getStatus());
        assertEquals(email, profile.getProfile().getEmail());
    }

    /**
     * Fills the request through its setters. The method has no access modifier, so other tests in
     * this package can reuse it.
     */
    static SbtSignUpRequest request(String email, String password) {
        SbtSignUpRequest request = new SbtSignUpRequest();
        request.setEmail(email);
        request.setPassword(password);
        return request;
    }
}
