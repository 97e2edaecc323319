package com.drabeza.kiwi.sdk.api.model;

import java.util.HashMap;

public class ScenarioActionParameters extends HashMap<String, Object> {
}
