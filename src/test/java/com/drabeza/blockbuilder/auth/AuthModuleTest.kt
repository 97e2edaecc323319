package com.drabeza.blockbuilder.auth

import android.app.Activity
import com.drabeza.blockbuilder.auth.facebook.UserCanceledFacebookLogin
import com.drabeza.blockbuilder.core.BlockBuilderTest
import kiwi.sdk.core.helper.KiwiSdkHelper
import com.facebook.login.LoginManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthModuleTest {

    @Test
    fun facebookSignInCancelledByTheUserFails() {
        BlockBuilderTest.startBlockBuilder()
        LoginManager.setSignInResult(null)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val facebookAuth = provideAuthModule().facebookAuth

        val login = facebookAuth.login(activity, listOf("public_profile")).test()
        assertTrue(facebookAuth.postLoginActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, null))

        login.assertError(UserCanceledFacebookLogin::class.java)
    }

    @Test
    fun logoutWithoutSignInFails() {
        BlockBuilderTest.startBlockBuilder()
        // the SDK keeps its token in memory for the whole run: end any sign-in an earlier test made
        KiwiSdkHelper.getKiwiSdk()!!.auth().logout().get()

        provideAuthModule().logout().test().await().assertError(AuthModule.LogoutError.UserNotLoggedIn::class.java)
    }
}
