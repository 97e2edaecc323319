package com.drabeza.kiwi.sdk.util.http;

/**
 * HTTP methods the SDK sends.
 */
public enum RequestMethod {
    /**
     * Constant names equal the HTTP method names, so name() gives the method text.
     */
    GET, POST
}
