package com.drabeza.kiwi.sdk.api.model;

import java.util.HashMap;

/**
 * Parameters of a scenario action, by name.
 */
public class ScenarioActionParameters extends HashMap<String, Object> {
}
