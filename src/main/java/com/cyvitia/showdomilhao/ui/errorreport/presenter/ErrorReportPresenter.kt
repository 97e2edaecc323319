/*
 * Turns the report screen's inputs into one feedback entry. sendReport pairs six nullable reason
 * flags with their JSON keys and asks the view to show an error when no flag is true and the text
 * is blank. Otherwise it tracks a Feedback whose comment is the text and whose extra info is JSON
 * holding the question, its four options and every reason. The view is held only between
 * attachView and detachView, and each call to it is null-safe.
 */
package com.cyvitia.showdomilhao.ui.errorreport.presenter

import com.drabeza.kiwi.sdk.api.KiwiFeedbackManagement
import com.drabeza.kiwi.sdk.api.model.Feedback
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends the player's report on a question through the SDK's feedback; a report with no box
 * ticked and no text is refused.
 */
class ErrorReportPresenter(private val feedbackManagement: KiwiFeedbackManagement) {

    interface ErrorReportView {
        fun setupSendButton()
        fun showEmptyReportError()
        fun showSuccessAndClose()
    }

    private var view: ErrorReportView? = null

    /**
     * Each attach also sets up the send button, so attaching again sets it up again.
     */
    fun attachView(view: ErrorReportView) {
        this.view = view
        view.setupSendButton()
    }

    fun detachView() {
        view = null
    }

    fun sendReport(questionText: String?, uuid: String?, isIncorrectQuestion: Boolean?,
                   isDifficultQuestion: Boolean?, isGrammaticalError: Boolean?,
                   isQuestionNotClear: Boolean?, isReportUpdateForAnswer: Boolean?,
                   isAbusiveReport: Boolean?, text: String, answerOne: String?,
                   answerTwo: String?, answerThree: String?, answerFour: String?, stage: Int?) {
        val reasons = mapOf(
                "incorrect_question" to isIncorrectQuestion,
                "difficult_question" to isDifficultQuestion,
                "grammatical_error" to isGrammaticalError,
                "question_not_clear" to isQuestionNotClear,
                "update_answer" to isReportUpdateForAnswer,
                "abusive" to isAbusiveReport)
        // A null flag counts as unticked, so one true flag lets a blank text through.
        if (reasons.values.none { it == true } && text.isBlank()) {
            view?.showEmptyReportError()
            return
        }
        // JSONObject.put with a null value removes the key, so a null uuid, question or stage is
        // left out.
        val report = JSONObject()
                .put("uuid", uuid)
                .put("question", questionText)
                .put("stage", stage)
                .put("options", JSONArray(listOf(answerOne, answerTwo, answerThree, answerFour)))
        // Null becomes false here, so every reason key is present as a plain boolean.
        reasons.forEach { (reason, ticked) -> report.put(reason, ticked == true) }
        feedbackManagement.track(Feedback()
                .withComment(text)
                .withExtraInfo(report.toString())
                .withNeedResponse(false))
        view?.showSuccessAndClose()
    }
}
