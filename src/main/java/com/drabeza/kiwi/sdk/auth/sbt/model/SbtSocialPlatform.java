package com.drabeza.kiwi.sdk.auth.sbt.model;

public enum SbtSocialPlatform {
    SBT, FACEBOOK
}
