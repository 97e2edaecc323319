package com.drabeza.kiwi.sdk.api.model;

import java.util.HashMap;

public class ScenarioActions extends HashMap<String, ScenarioActionParameters> {
}
