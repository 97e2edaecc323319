/*
 * Checks that SecurityPresenterImpl opens personal-data download and exclusion only for a
 * signed-in user. Signed out, each click gives its warning; after a phone sign-up and sign-in, the
 * same clicks open the flows. A recording SecurityView appends one label per callback to shown, so
 * a single list assert checks both which calls came and their order.
 */
package com.cyvitia.showdomilhao.mvp.security

import com.cyvitia.showdomilhao.mvp.security.impl.SecurityPresenterImpl
import com.drabeza.blockbuilder.auth.provideMsisdnPinAuth
import com.drabeza.blockbuilder.core.BlockBuilderTest
import kiwi.sdk.core.helper.KiwiSdkHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class SecurityPresenterTest {

    private val shown = mutableListOf<String>()

    /**
     * Lazy, so the presenter is first built at the first click, after BlockBuilder has started.
     */
    private val presenter by lazy { SecurityPresenterImpl(object : SecurityView {
        override fun setupToolbar() {}
        override fun finishWithResult() {}
        override fun showDownloadWarning() { shown.add("download warning") }
        override fun openDataDownload() { shown.add("download") }
        override fun showExclusionWarning() { shown.add("exclusion warning") }
        override fun openDataExclusion() { shown.add("exclusion") }
    }) }

    @Test
    fun personalDataRequestsNeedASignedInUser() {
        BlockBuilderTest.startBlockBuilder()
        // the SDK keeps its token in memory for the whole run: end any sign-in an earlier test made
        KiwiSdkHelper.getKiwiSdk()!!.auth().logout().get()

        presenter.onDownloadClicked()
        presenter.onExclusionClicked()

        // Takes a phone number from the clock: a nanoTime ending in 12345678 gives 11912345678, so
        // runs seldom reuse a number.
        val msisdn = 11900000000L + System.nanoTime() % 100_000_000
        val auth = provideMsisdnPinAuth()
        auth.requestPincode(msisdn).blockingGet()
        // StandIn returns the pin code sent to that number, and the same code serves sign-up and
        // sign-in.
        auth.signUp(msisdn, StandIn.pincodeSentTo(msisdn)).blockingGet()
        auth.signIn(msisdn, StandIn.pincodeSentTo(msisdn)).blockingGet()
        presenter.onDownloadClicked()
        presenter.onExclusionClicked()

        assertEquals(listOf("download warning", "exclusion warning", "download", "exclusion"), shown)
    }
}
