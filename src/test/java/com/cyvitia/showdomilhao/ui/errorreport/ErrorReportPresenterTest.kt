/*
 * Tests ErrorReportPresenter with a KiwiFeedbackManagement lambda that records each Feedback in
 * sent and a view that records calls in shown. send() fixes every argument except the
 * grammatical-error flag and the free text, so each test varies only those two.
 */
package com.cyvitia.showdomilhao.ui.errorreport

import com.cyvitia.showdomilhao.ui.errorreport.presenter.ErrorReportPresenter
import com.drabeza.kiwi.sdk.api.KiwiFeedbackManagement
import com.drabeza.kiwi.sdk.api.model.Feedback
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorReportPresenterTest {

    private val sent = mutableListOf<Feedback>()
    private val shown = mutableListOf<String>()
    /**
     * The SAM lambda takes the place of the feedback service, so each sent Feedback lands in the
     * list.
     */
    private val presenter = ErrorReportPresenter(KiwiFeedbackManagement { sent.add(it) }).apply {
        attachView(object : ErrorReportPresenter.ErrorReportView {
            override fun setupSendButton() {}
            override fun showEmptyReportError() { shown.add("empty") }
            override fun showSuccessAndClose() { shown.add("success") }
        })
    }

    /**
     * The grammatical-error flag is the third boolean; the final 3 is the stage read back from the
     * report JSON.
     */
    private fun send(grammaticalError: Boolean, text: String) = presenter.sendReport(
            "Capital do Brasil?", "q-1", false, false, grammaticalError, false, false, false,
            text, "Rio", "Brasília", "Salvador", "Recife", 3)

    @Test
    fun reportWithNothingTickedAndNoTextIsRefused() {
        // A text of one space with nothing ticked counts as an empty report.
        send(grammaticalError = false, text = " ")

        assertEquals(listOf("empty"), shown)
        assertTrue(sent.isEmpty())
    }

    @Test
    fun tickedReportIsSentWithTheQuestion() {
        send(grammaticalError = true, text = "")

        assertEquals(listOf("success"), shown)
        // single() also fails if more than one Feedback was sent; extraInfo holds the report as
        // JSON.
        val report = JSONObject(sent.single().extraInfo)
        assertEquals("q-1", report.getString("uuid"))
        assertEquals(3, report.getInt("stage"))
        assertTrue(report.getBoolean("grammatical_error"))
        // Index 1 of the options array is the second option passed, "Brasília".
        assertEquals("Brasília", report.getJSONArray("options").getString(1))
    }
}
