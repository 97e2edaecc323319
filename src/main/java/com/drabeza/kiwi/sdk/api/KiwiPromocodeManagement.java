package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.PromocodeValidateListener;
import java.util.concurrent.Future;

public interface KiwiPromocodeManagement {

    Future<Void> validate(String promocode, PromocodeValidateListener listener);

}
