package com.drabeza.kiwi.sdk.promocode;

public class PromocodeService {
}
