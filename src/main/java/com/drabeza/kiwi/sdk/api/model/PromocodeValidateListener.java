package com.drabeza.kiwi.sdk.api.model;

public interface PromocodeValidateListener {
}
