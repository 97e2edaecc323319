/*
 * Checks PersonalDataDownloadRequestPresenter against a malformed email. The view records each
 * display call as a word in shown. presenter() starts BlockBuilder, builds PersonalDataModuleImpl
 * from the provided auth, user and services modules, and wraps it. The ticket count from
 * RequestProvider before and after the call shows whether a request was made.
 */
package com.drabeza.blockbuilder.privacy

import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.core.BlockBuilderTest
import com.drabeza.blockbuilder.core.injection.provideRxKiwiServices
import com.drabeza.blockbuilder.core.injection.provideRxKiwiUserManagement
import com.drabeza.blockbuilder.privacy.flow.personaldata.presenter.PersonalDataDownloadRequestPresenter
import com.drabeza.blockbuilder.privacy.flow.personaldata.view.PersonalDataDownloadRequestView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zendesk.support.RequestProvider

@RunWith(RobolectricTestRunner::class)
class PersonalDataDownloadRequestTest {

    private val shown = mutableListOf<String>()
    /**
     * Loading calls are ignored; every other view call is recorded so the test can assert the full
     * sequence.
     */
    private val view = object : PersonalDataDownloadRequestView {
        override fun displayGenericErrorDialog() { shown.add("error") }
        override fun displayInvalidEmailMessage() { shown.add("invalid email") }
        override fun displaySuccessDialog() { shown.add("success") }
        override fun finishFlowWithSuccess() { shown.add("finish") }
        override fun hideLoading() {}
        override fun showLoading() {}
    }

    private fun presenter(): PersonalDataDownloadRequestPresenter {
        // BlockBuilder is started first so the provide functions below have a running
        // BlockBuilder.
        BlockBuilderTest.startBlockBuilder()
        val module = PersonalDataModuleImpl(
            "https://suporte.example", "app-id", "client-id", RuntimeEnvironment.getApplication(),
            provideAuthModule(), provideRxKiwiUserManagement(), provideRxKiwiServices()
        )
        return PersonalDataDownloadRequestPresenter(view, module, "Show do Milhao")
    }

    @Test
    fun badEmailIsRefusedWithoutTicket() {
        // Tickets may exist from other tests, so the count is taken before the call.
        val tickets = RequestProvider.getRequests().size

        // An address with no @ sign is passed.
        presenter().onContinueDownload("ana.example.com")

        assertEquals(listOf("invalid email"), shown)
        // An equal count means no ticket was filed.
        assertEquals(tickets, RequestProvider.getRequests().size)
    }
}
