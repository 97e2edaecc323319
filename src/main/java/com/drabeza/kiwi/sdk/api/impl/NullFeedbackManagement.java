package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiFeedbackManagement;
import com.drabeza.kiwi.sdk.api.model.Feedback;

/**
 * Feedback is dropped after the error is logged; nothing is kept for later.
 */
public class NullFeedbackManagement extends NullManagementBase implements KiwiFeedbackManagement {

    public NullFeedbackManagement() {
        super("KiwiFeedbackManagement");
    }

    @Override
    public void track(Feedback feedback) {
        this.reportUnavailable("track");
    }

}
