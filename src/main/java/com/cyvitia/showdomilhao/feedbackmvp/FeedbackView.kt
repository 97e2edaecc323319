/*
 * What a feedback presenter can ask of its screen's view.
 */
package com.cyvitia.showdomilhao.feedbackmvp

interface FeedbackView {
    fun setupToolbar()
    fun closeFeedback()
}
