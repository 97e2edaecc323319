package com.drabeza.kiwi.sdk.auth.uol.model.to;

public enum UolStartAuthenticationResultStatusTO {
}
