/*
 * Hands feedback objects to the FeedbackService instance for the context and drops null input with
 * an error log instead of passing it on.
 */
package com.drabeza.kiwi.sdk.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiFeedbackManagement;
import com.drabeza.kiwi.sdk.api.model.Feedback;
import com.drabeza.kiwi.sdk.feedback.FeedbackService;
import com.drabeza.kiwi.sdk.util.log.KLog;

public class FeedbackManagement implements KiwiFeedbackManagement {

	private final FeedbackService feedbackService;
	
	public FeedbackManagement(Context context) {
		this.feedbackService = FeedbackService.getInstance(context);
	}

	@Override
	public void track(Feedback feedback) {
		// A null feedback is logged under KIWI_SDK and ignored; the caller gets no exception and
		// nothing reaches the service.
		if (feedback == null) {
			KLog.e(this, "KIWI_SDK", "Feedback can not be tracked as null object");
		} else {
			feedbackService.track(feedback);
		}
	}
}
