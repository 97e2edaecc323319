package com.drabeza.kiwi.sdk.util.http.parser;

public interface ResponseBodyUnmarshaller<T> {

    T unmarshal(byte[] bodyBytes);
}
