/*
 * Pairs a ScenarioParameters with a ScenarioEvents, as one value of a ScenarioMap. Both fields
 * start as freshly constructed objects and are public as well as exposed through a getter and a
 * setter each, so they can be replaced or nulled directly. clone builds a new instance and copies,
 * through their own clone methods, only the fields that are non-null.
 */
package com.drabeza.kiwi.sdk.user.model;

import com.drabeza.kiwi.sdk.api.model.ScenarioEvents;
import com.drabeza.kiwi.sdk.api.model.ScenarioParameters;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;

/**
 * Values of the specific scenario
 */
@KeepClassMemberNames
@KeepGettersSetters
public class SpecificScenario implements Serializable {

    private static final long serialVersionUID = -2174013553550189726L;

    /**
     * Public and mutable, so outside code may replace it or set it to null without going through
     * setParameters.
     */
    public ScenarioParameters parameters = new ScenarioParameters();

    public ScenarioEvents events = new ScenarioEvents();

    /**
     * @return
     * @see {@link SpecificScenario#parameters}
     */
    public ScenarioParameters getParameters() {
        return parameters;
    }

    /**
     * @param parameters
     * @see {@link SpecificScenario#parameters}
     */
    public void setParameters(ScenarioParameters parameters) {
        this.parameters = parameters;
    }

    /**
     * @return
     * @see {@link SpecificScenario#events}
     */
    public ScenarioEvents getEvents() {
        return events;
    }

    /**
     * @param events
     * @see {@link SpecificScenario#events}
     */
    public void setEvents(ScenarioEvents events) {
        this.events = events;
    }

    /**
     * Builds the copy by hand instead of calling super.clone, so it declares no
     * CloneNotSupportedException and narrows the return type to SpecificScenario.
     */
    @Override
    public SpecificScenario clone() {
        SpecificScenario specificScenario = new SpecificScenario();
        // A null field is not carried over: with parameters null, the copy's getParameters()
        // returns the new ScenarioParameters from its field initializer, not null; events behaves
        // the same way.
        if (parameters != null) {
            specificScenario.setParameters((ScenarioParameters) parameters.clone());
        }
        if (events != null) {
            specificScenario.setEvents((ScenarioEvents) events.clone());
        }
        return specificScenario;
    }

    @Override
    public String toString() {
        // Relies on the two fields' own toString output, and a null field prints as "null".
        return "SpecificScenario{" +
                "parameters=" + parameters +
                ", events=" + events +
                '}';
    }
}
