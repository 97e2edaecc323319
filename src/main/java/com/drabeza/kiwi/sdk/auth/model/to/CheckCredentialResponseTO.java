package com.drabeza.kiwi.sdk.auth.model.to;

public class CheckCredentialResponseTO {
}
