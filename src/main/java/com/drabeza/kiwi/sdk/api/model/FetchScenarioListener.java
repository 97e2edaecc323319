package com.drabeza.kiwi.sdk.api.model;

/**
 * Hears the user's scenario.
 */
public interface FetchScenarioListener {

    /**
     * Errors carry no details; only success gets the scenario.
     */
    void onSuccess(Scenario scenario);

    void onError();
}
