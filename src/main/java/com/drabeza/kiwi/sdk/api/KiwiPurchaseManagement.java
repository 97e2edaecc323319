/*
 * register hands a purchase command to the SDK and returns Future<Void>; the outcome reaches the
 * RegisterPurchaseListener.
 */
package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseListener;
import java.util.concurrent.Future;

/**
 * Store purchases for the server to register.
 */
public interface KiwiPurchaseManagement {

    Future<Void> register(RegisterPurchaseCommand registerPurchaseCommand, RegisterPurchaseListener listener);
}
