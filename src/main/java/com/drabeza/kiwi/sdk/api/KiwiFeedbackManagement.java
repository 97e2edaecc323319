package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.Feedback;

public interface KiwiFeedbackManagement {

    void track(Feedback feedback);
}
