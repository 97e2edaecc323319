/*
 * A feedback screen's presenter contract: start-up and a close request.
 */
package com.cyvitia.showdomilhao.feedbackmvp

interface FeedbackPresenter {
    fun initialize()
    fun onCloseRequested()
}
