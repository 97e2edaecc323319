/*
 * validate returns Future<Void>; the outcome of the check reaches the PromocodeValidateListener.
 */
package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.PromocodeValidateListener;
import java.util.concurrent.Future;

/**
 * Promotional code checks.
 */
public interface KiwiPromocodeManagement {

    Future<Void> validate(String promocode, PromocodeValidateListener listener);

}
