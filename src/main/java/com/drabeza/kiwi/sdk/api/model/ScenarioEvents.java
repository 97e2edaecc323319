package com.drabeza.kiwi.sdk.api.model;

import java.util.HashMap;

/**
 * Events of a scenario, by name.
 */
public class ScenarioEvents extends HashMap<String, ScenarioActions> {
}
