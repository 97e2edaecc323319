package com.drabeza.kiwi.sdk.api.model;

import java.util.HashMap;

/**
 * Parameters of a scenario, by name.
 */
public class ScenarioParameters extends HashMap<String, Object> {
}
