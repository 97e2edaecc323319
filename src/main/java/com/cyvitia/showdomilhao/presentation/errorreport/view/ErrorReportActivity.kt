/*
 * Collects a user's error report about a quiz question and passes it to ErrorReportPresenter. The
 * question comes in through the intent under KEY_QUESTION. The presenter is attached in onCreate
 * and detached in onDestroy, so it can call back into this view only while the activity exists.
 * The presenter drives the screen through the view interface: it asks for the send button to be
 * wired, reports an empty report, or signals success, which closes the screen after a short delay.
 */
package com.cyvitia.showdomilhao.presentation.errorreport.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.CheckBox
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.ViewIds
import com.cyvitia.showdomilhao.questions.model.Question
import com.cyvitia.showdomilhao.ui.errorreport.di.ErrorReportStyleProvider
import com.cyvitia.showdomilhao.ui.errorreport.presenter.ErrorReportPresenter
import com.cyvitia.showdomilhao.presentation.base.view.BaseActivity
import com.tezzin.livegamebutton.library.LiveGameButton
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import util.view.extensions.showMessage
import util.view.extensions.show

class ErrorReportActivity : BaseActivity(), ErrorReportPresenter.ErrorReportView {

    // Presenter is resolved lazily from the activity's dependency container
    private val presenter: ErrorReportPresenter by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error_report)
        presenter.attachView(this)
    }

    /**
     * Detaching after super.onDestroy keeps the presenter from holding this activity once it is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun activityModule(): Kodein.Module {
        return Kodein.Module {
            import(ErrorReportStyleProvider.provide())
        }
    }

    /**
     * Called by the presenter through the view interface rather than from onCreate.
     */
    override fun setupSendButton() {
        findViewById<LiveGameButton>(ViewIds.error_report_send_button)
                ?.setOnClickListener {
                    // The question is read on each click. If the extra is absent, the question,
                    // uuid, answers and stage are all passed as null.
                    val extras = intent.extras
                    // Checkbox states are nullable booleans: if a box is missing from the layout,
                    // null is sent instead of false.
                    val question = extras?.getSerializable("KEY_QUESTION") as Question?
                    presenter.sendReport(
                            questionText = question?.questionText,
                            uuid = question?.uuid,
                            isIncorrectQuestion = findViewById<CheckBox>(ViewIds.incorrect_answer_check_box)?.isChecked,
                            isDifficultQuestion = findViewById<CheckBox>(ViewIds.too_dificult_question_check_box)?.isChecked,
                            isGrammaticalError = findViewById<CheckBox>(ViewIds.grammatical_error_check_box)?.isChecked,
                            isQuestionNotClear = findViewById<CheckBox>(ViewIds.question_not_clear_check_box)?.isChecked,
                            isReportUpdateForAnswer = findViewById<CheckBox>(ViewIds.update_answer_check_box)?.isChecked,
                            isAbusiveReport = findViewById<CheckBox>(ViewIds.is_abusive_check_box)?.isChecked,
                            text = findViewById<EditText>(ViewIds.error_report_edit_text)?.text.toString(),
                            answerOne = question?.options?.get(0),
                            answerTwo = question?.options?.get(1),
                            answerThree = question?.options?.get(2),
                            answerFour = question?.options?.get(3),
                            stage = question?.stage)
                }
    }

    /**
     * Anchors the empty-report message to the send button.
     */
    override fun showEmptyReportError() {
        findViewById<LiveGameButton>(ViewIds.error_report_send_button)?.showMessage(R.string.error_report_empty)
    }

    /**
     * Shows the success overlay at once, then after 1000 ms sets RESULT_OK and finishes. The
     * Handler is bound to the looper of the calling thread.
     */
    override fun showSuccessAndClose() {
        findViewById<ConstraintLayout>(ViewIds.error_report_success)?.show()
        Handler().postDelayed({
            setResult(Activity.RESULT_OK)
            finish()
        }, 1000)
    }

    companion object {
        /**
         * Puts the Question under KEY_QUESTION, the same key setupSendButton reads, so Question
         * must be Serializable.
         */
        fun createIntent(context: Context, question: Question): Intent {
            return Intent(context, ErrorReportActivity::class.java)
                    .putExtra("KEY_QUESTION", question)
        }
    }
}
