package com.drabeza.kiwi.sdk.util.http.parser;

/**
 * Reads a response body.
 */
public interface ResponseBodyUnmarshaller<T> {

    T unmarshal(byte[] bodyBytes);
}
