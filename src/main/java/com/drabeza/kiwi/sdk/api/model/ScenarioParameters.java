package com.drabeza.kiwi.sdk.api.model;

import java.util.HashMap;

public class ScenarioParameters extends HashMap<String, Object> {
}
