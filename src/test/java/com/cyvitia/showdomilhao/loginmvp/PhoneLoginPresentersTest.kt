package com.cyvitia.showdomilhao.loginmvp

import com.cyvitia.showdomilhao.login.LoginPincodeView
import com.cyvitia.showdomilhao.login.presenter.LoginPincodePresenter
import com.cyvitia.showdomilhao.loginmvp.presenter.LoginPresenterImpl
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.auth.provideMsisdnPinAuth
import com.drabeza.blockbuilder.core.BlockBuilderTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIn

/**
 * Phone + PIN sign-in through the presenters of the two screens, against the stand-in SDK API.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginPresentersTest {

    private val shown = mutableListOf<String>()

    private val loginView = object : LoginView {
        override fun initialize() {}
        override fun showSubscriptionSummary() {}
        override fun showEmptyPhoneMessage() { shown.add("empty phone") }
        override fun showInvalidPhoneMessage() { shown.add("invalid phone") }
        override fun showTermsNotAcceptedMessage() { shown.add("terms") }
        override fun showErrorDialog() { shown.add("error") }
        override fun showUnexpectedError() { shown.add("unexpected") }
        override fun openTermsOfUse() {}
        override fun openPincodeScreen(sessionId: Long, forResult: Boolean) { shown.add("pincode $sessionId") }
        override fun showLoading() {}
        override fun hideLoading() {}
    }

    private val pincodeView = object : LoginPincodeView {
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showEmptyPinError() { shown.add("empty pin") }
        override fun showInvalidPinError() { shown.add("invalid pin") }
        override fun showErrorDialog() { shown.add("error") }
        override fun showUnexpectedError() { shown.add("unexpected") }
        override fun navigateToMain() { shown.add("main") }
        override fun navigateBack() {}
        override fun finishWithResult() { shown.add("result") }
    }

    @Test
    fun badNumberRefusedThenPinSentAndOnlyTheRightPinSignsIn() {
        BlockBuilderTest.startBlockBuilder()
        val phone = "119" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        val login = LoginPresenterImpl(loginView)

        login.onConfirmClicked("1198765", true)
        login.onConfirmClicked(phone, false)
        login.onConfirmClicked(phone, true)
        StandIn.await { shown.size == 3 }
        assertEquals(listOf("invalid phone", "terms", "pincode $phone"), shown)

        shown.clear()
        val pincode = LoginPincodePresenter(pincodeView, provideMsisdnPinAuth())
        pincode.setMsisdn(phone.toLong(), isSubscriptionFlow = false)
        pincode.confirmPincode("")
        pincode.confirmPincode("wrong")
        StandIn.await { shown.size == 2 }
        pincode.confirmPincode(StandIn.pincodeSentTo(phone.toLong()))
        StandIn.await { shown.size == 3 }
        assertEquals(listOf("empty pin", "invalid pin", "main"), shown)
        assertTrue(provideAuthModule().isUserLogged().blockingGet())
    }
}
