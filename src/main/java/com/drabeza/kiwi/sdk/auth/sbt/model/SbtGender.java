package com.drabeza.kiwi.sdk.auth.sbt.model;

/**
 * Gender in an SBT profile.
 */
public enum SbtGender {
    /**
     * Only two values, so a profile with no gender keeps the field null.
     */
    MALE, FEMALE
}
