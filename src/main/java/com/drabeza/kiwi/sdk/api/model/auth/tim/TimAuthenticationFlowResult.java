package com.drabeza.kiwi.sdk.api.model.auth.tim;

public class TimAuthenticationFlowResult {
}
