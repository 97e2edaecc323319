package com.drabeza.kiwi.sdk.user.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The Scenario sub-structure used at {@link InstallResponse#scenario}
 *
 * @see SpecificScenario
 */
public class ScenarioMap extends HashMap<String, SpecificScenario> implements Serializable {}
