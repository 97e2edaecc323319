package com.drabeza.kiwi.sdk.api;

public interface KiwiNewsletterManagement {

    void subscribe(String email);
}
