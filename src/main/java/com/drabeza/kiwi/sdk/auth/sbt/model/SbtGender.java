package com.drabeza.kiwi.sdk.auth.sbt.model;

public enum SbtGender {
    MALE, FEMALE
}
