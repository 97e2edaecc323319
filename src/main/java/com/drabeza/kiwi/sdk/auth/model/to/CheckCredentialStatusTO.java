package com.drabeza.kiwi.sdk.auth.model.to;

public enum CheckCredentialStatusTO {
}
