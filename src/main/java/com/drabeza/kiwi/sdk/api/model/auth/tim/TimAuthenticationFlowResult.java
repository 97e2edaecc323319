package com.drabeza.kiwi.sdk.api.model.auth.tim;

/**
 * Result of a TIM authentication flow.
 */
public class TimAuthenticationFlowResult {
}
