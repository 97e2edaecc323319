package com.drabeza.kiwi.sdk.api.model.auth.tim;

/**
 * Outcome of starting a TIM authentication.
 */
public class TimStartAuthenticationResponse {
}
