package com.drabeza.kiwi.sdk.auth.sbt.model.to;

public enum SbtSignInResultStatusTO {
}
