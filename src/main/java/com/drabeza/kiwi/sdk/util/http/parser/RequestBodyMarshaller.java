package com.drabeza.kiwi.sdk.util.http.parser;

import com.drabeza.kiwi.sdk.util.http.ContentType;
import com.drabeza.kiwi.sdk.util.http.Headers;

/**
 * Writes a request body, with its content type.
 */
public interface RequestBodyMarshaller<T> {

    ContentType getContentType();

    /**
     * Takes the headers, so a marshaller may add the ones its body needs.
     */
    byte[] marshal(T body, Headers headers) throws Exception;
}
