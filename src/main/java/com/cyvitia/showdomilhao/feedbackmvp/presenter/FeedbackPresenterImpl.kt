/*
 * Passes the feedback screen's two events straight to its view: setup draws the toolbar, and a
 * close request closes the screen.
 */
package com.cyvitia.showdomilhao.feedbackmvp.presenter

import com.cyvitia.showdomilhao.feedbackmvp.FeedbackPresenter
import com.cyvitia.showdomilhao.feedbackmvp.FeedbackView

class FeedbackPresenterImpl(private val view: FeedbackView) : FeedbackPresenter {

    override fun initialize() {
        view.setupToolbar()
    }

    override fun onCloseRequested() {
        view.closeFeedback()
    }
}
