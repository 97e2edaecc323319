package com.drabeza.kiwi.sdk.api.model;

import java.util.HashMap;

/**
 * Actions of a scenario event, by name.
 */
public class ScenarioActions extends HashMap<String, ScenarioActionParameters> {
}
