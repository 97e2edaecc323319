package com.drabeza.kiwi.sdk.api.model;

public class Geolocation {
}
