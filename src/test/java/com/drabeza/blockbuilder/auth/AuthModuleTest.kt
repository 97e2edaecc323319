/*
 * Exercises the auth module after BlockBuilder starts: phone-number pin sign-up and sign-in,
 * Facebook login and logout, a cancelled Facebook login, and logout with no session.
 * provideAuthModule is called again where a test reads state, so the reads show that a session
 * made through one instance is seen by the next. The Facebook flows subscribe with test() before
 * the activity result is posted, so the observer is in place when that result completes the login.
 */
package com.drabeza.blockbuilder.auth

import android.app.Activity
import com.drabeza.blockbuilder.auth.domain.entities.AuthPlatform
import com.drabeza.blockbuilder.auth.domain.entities.AuthRequestPincodeResponse
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignInResponse
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignUpResponse
import com.drabeza.blockbuilder.auth.facebook.UserCanceledFacebookLogin
import com.drabeza.blockbuilder.core.BlockBuilderTest
import kiwi.sdk.core.helper.KiwiSdkHelper
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class AuthModuleTest {

    @Test
    fun phonePinSignInSendsThePinAndSignsInOnlyWithIt() {
        BlockBuilderTest.startBlockBuilder()
        // A number per run: for nanoTime ending in 12 345 678 it is 11 912 345 678, so the
        // existence check below finds it unregistered.
        val msisdn = 11_900_000_000L + System.nanoTime() % 100_000_000
        val pinAuth = provideAuthModule().msisdnPinAuth

        assertEquals(AuthRequestPincodeResponse.ResponseCode.SUCCESS, pinAuth.requestPincode(msisdn).blockingGet().responseCode)
        // StandIn.pincodeSentTo gives the pin the request just sent to that number.
        val pincode = StandIn.pincodeSentTo(msisdn)
        assertFalse(pinAuth.checkMsisdnExists(msisdn).blockingGet())
        assertEquals(AuthSignUpResponse.ResponseCode.SUCCESS, pinAuth.signUp(msisdn, pincode).blockingGet().responseCode)
        // A wrong pin must be refused before the right one signs in.
        assertEquals(AuthSignInResponse.ResponseCode.INVALID_PIN_CODE, pinAuth.signIn(msisdn, "0000").blockingGet().responseCode)
        assertEquals(AuthSignInResponse.ResponseCode.SUCCESS, pinAuth.signIn(msisdn, pincode).blockingGet().responseCode)

        // A new module instance still reports the session as an MsisdnPincode platform carrying
        // the same number.
        assertEquals(AuthPlatform.MsisdnPincode(msisdn), provideAuthModule().fetchLoggedUserAuthPlatform().blockingGet())
    }

    @Test
    fun facebookSignInThenLogoutEndsBothSessions() {
        BlockBuilderTest.startBlockBuilder()
        // The next Facebook login is set to return this access token, unique per run through
        // nanoTime.
        LoginManager.setSignInResult(AccessToken("fb-" + System.nanoTime(), setOf("public_profile")))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val authModule = provideAuthModule()

        val login = authModule.facebookAuth.login(activity, listOf("public_profile")).test()
        // Feeding the activity result with REQUEST_CODE and RESULT_OK is what completes the login
        // observed above.
        authModule.facebookAuth.postLoginActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, null)
        login.await().assertValue { it.responseCode == AuthSignInResponse.ResponseCode.SUCCESS }
        assertTrue(authModule.fetchLoggedUserAuthPlatform().blockingGet() is AuthPlatform.Facebook)

        authModule.logout().test().await().assertComplete()
        // After logout the module no longer reports a user, and the Facebook SDK holds no current
        // token.
        assertFalse(authModule.isUserLogged().blockingGet())
        assertNull(AccessToken.getCurrentAccessToken())
    }

    @Test
    fun facebookSignInCancelledByTheUserFails() {
        BlockBuilderTest.startBlockBuilder()
        // A null sign-in result is how a login the user cancelled is set up here.
        LoginManager.setSignInResult(null)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val facebookAuth = provideAuthModule().facebookAuth

        val login = facebookAuth.login(activity, listOf("public_profile")).test()
        // The call must report true for this request code before the login error is checked.
        assertTrue(facebookAuth.postLoginActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, null))

        login.assertError(UserCanceledFacebookLogin::class.java)
    }

    @Test
    fun logoutWithoutSignInFails() {
        BlockBuilderTest.startBlockBuilder()
        // the SDK keeps its token in memory for the whole run: end any sign-in an earlier test made
        KiwiSdkHelper.getKiwiSdk()!!.auth().logout().get()

        // With no session, logout must fail with LogoutError.UserNotLoggedIn.
        provideAuthModule().logout().test().await().assertError(AuthModule.LogoutError.UserNotLoggedIn::class.java)
    }
}
