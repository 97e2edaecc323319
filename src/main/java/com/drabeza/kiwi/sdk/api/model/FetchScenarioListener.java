package com.drabeza.kiwi.sdk.api.model;

public interface FetchScenarioListener {

    void onSuccess(Scenario scenario);

    void onError();
}
