package com.drabeza.kiwi.sdk.provider.purchase.core.util;

public class KiwiAccountHelper {
}
