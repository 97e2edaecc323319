package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.Feedback;

/**
 * User feedback, sent by the sync.
 */
public interface KiwiFeedbackManagement {

    /**
     * Returns nothing: the feedback is queued and the sync sends it later.
     */
    void track(Feedback feedback);
}
