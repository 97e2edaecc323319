package com.drabeza.kiwi.sdk.api.model.auth.sbt;

public class SbtUpdateProfileRequest {
}
