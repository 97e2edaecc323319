package com.drabeza.kiwi.sdk.provider.purchase.googleplay;

public final class BuildConfig {
}
