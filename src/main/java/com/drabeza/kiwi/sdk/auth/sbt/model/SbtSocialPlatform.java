package com.drabeza.kiwi.sdk.auth.sbt.model;

/**
 * Where an SBT account signs in: SBT itself or Facebook.
 */
public enum SbtSocialPlatform {
    /**
     * The e-mail sign-up builder always sets SBT.
     */
    SBT, FACEBOOK
}
