/*
 * Scenario data with events and parameters inherited from SpecificScenario, plus a scenarioId that
 * stays null until setScenarioId is called.
 */
package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.user.model.SpecificScenario;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.io.Serializable;

@Keep
public class Scenario extends SpecificScenario implements Serializable {

    private static final long serialVersionUID = 1562224771526411388L;

    private Long scenarioId;

    public Scenario() {}

    /**
     * Takes the events and parameters of the given scenario and leaves scenarioId null; a null
     * argument throws NullPointerException.
     */
    public Scenario(SpecificScenario specificScenario) {
        this.events = specificScenario.getEvents();
        this.parameters = specificScenario.getParameters();
    }

    public void setScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public Long getScenarioId() {
        return scenarioId;
    }

    @Override
    public String toString() {
        return "Scenario{" +
                "parameters=" + parameters +
                ", events=" + events +
                ", scenarioId=" + scenarioId +
                '}';
    }
}
