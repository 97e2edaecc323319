package com.drabeza.kiwi.sdk.api.model;

import java.util.HashMap;

public class ScenarioEvents extends HashMap<String, ScenarioActions> {
}
