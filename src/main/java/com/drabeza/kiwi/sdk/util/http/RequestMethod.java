package com.drabeza.kiwi.sdk.util.http;

public enum RequestMethod {
    GET, POST
}
