/*
 * Exercises LoginPresenterImpl and LoginPincodePresenter after starting BlockBuilder, on view
 * stubs that log each user-facing callback into shown. A new number is refused when malformed or
 * when the terms are not accepted, then accepted. The PIN presenter then gets an empty PIN, a
 * wrong one, and the one StandIn reports as sent. Once signed in, the Kiwi SDK's full profile
 * gives the account UUID. gamesLeft reads that player's remaining games from the /user endpoint
 * before and after a fetchQuestion call through the game API.
 */
package com.cyvitia.showdomilhao.loginmvp

import com.cyvitia.showdomilhao.AppApplication
import com.cyvitia.showdomilhao.core.rest.api.AppQuizConsumeAPI
import com.cyvitia.showdomilhao.login.LoginPincodeView
import com.cyvitia.showdomilhao.login.presenter.LoginPincodePresenter
import com.cyvitia.showdomilhao.loginmvp.presenter.LoginPresenterImpl
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.auth.provideMsisdnPinAuth
import com.drabeza.blockbuilder.core.BlockBuilderTest
import com.drabeza.kiwi.sdk.api.model.profile.FetchFullProfileResponseListener
import com.drabeza.kiwi.sdk.api.model.profile.FullProfileResponse
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIn
import java.io.InputStreamReader
import java.net.URL
import java.util.concurrent.atomic.AtomicReference

/**
 * Phone + PIN sign-in through the presenters of the two screens, against the stand-in SDK API; then the
 * game API names the signed-in account.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginPresentersTest {

    /**
     * Shared by both stubs and cleared between the phone and PIN phases, so each assertion sees
     * only its own phase's entries, in order.
     */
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
        // The session id is logged with the entry; the test expects it to equal the phone number.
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

        // Three attempts: a short number with the terms ticked, then the good number without the
        // terms, then with them. Only the last should reach the PIN screen.
        login.onConfirmClicked("1198765", true)
        login.onConfirmClicked(phone, false)
        login.onConfirmClicked(phone, true)
        // The third entry may come later than the call returns, so the count is awaited before the
        // order is checked.
        StandIn.await { shown.size == 3 }
        assertEquals(listOf("invalid phone", "terms", "pincode $phone"), shown)

        shown.clear()
        val pincode = LoginPincodePresenter(pincodeView, provideMsisdnPinAuth())
        // With isSubscriptionFlow false, the test expects a right PIN to end in navigateToMain and
        // not finishWithResult.
        pincode.setMsisdn(phone.toLong(), isSubscriptionFlow = false)
        pincode.confirmPincode("")
        pincode.confirmPincode("wrong")
        // Waiting for both entries before sending the right PIN keeps the wrong-PIN reply from
        // landing after main and breaking the expected order.
        StandIn.await { shown.size == 2 }
        pincode.confirmPincode(StandIn.pincodeSentTo(phone.toLong()))
        StandIn.await { shown.size == 3 }
        assertEquals(listOf("empty pin", "invalid pin", "main"), shown)
        assertTrue(provideAuthModule().isUserLogged().blockingGet())

        // The AtomicReference carries the UUID out of the listener callback. It stays null until
        // onSuccess runs, which is what the await watches.
        val account = AtomicReference<String>()
        AppApplication.getInstance().kiwiSDK.profile().fetchFullProfile(object : FetchFullProfileResponseListener {
            override fun onSuccess(response: FullProfileResponse) {
                account.set(response.accountProfile.accountInfo.accountUUID.toString())
            }

            override fun onError(message: String?) {}
        })
        StandIn.await { account.get() != null }
        val gamesLeft = gamesLeft(account.get())
        // The assertion below expects this fetch to cost the account exactly one game.
        AppQuizConsumeAPI.newInstance().fetchQuestion().execute()
        assertEquals(gamesLeft - 1, gamesLeft(account.get()))
    }

    /** A player's games left, as the stand-in game API holds them under the player's id. */
    private fun gamesLeft(player: String): Int {
        // Queries StandIn's server directly with the player id in X-Player-Id and reads
        // user.gamesRemaining from the JSON reply, so the count is checked apart from the app's
        // own API classes.
        val user = URL(StandIn.start().url() + "/user").openConnection()
        user.setRequestProperty("X-Player-Id", player)
        return JsonParser.parseReader(InputStreamReader(user.getInputStream())).asJsonObject["user"]
                .asJsonObject["gamesRemaining"].asInt
    }
}
