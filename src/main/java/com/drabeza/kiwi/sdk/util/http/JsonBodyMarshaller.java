package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

/**
 * Marshals a object T as JSON with the SDK's default (snake case) mapper.
 */
@Keep
public class JsonBodyMarshaller<T> implements RequestBodyMarshaller<T> {

    @Override
    public ContentType getContentType() {
        return ContentType.APPLICATION_JSON;
    }

    @Override
    public byte[] marshal(T body, Headers headers) {
        // The headers are left untouched. The content type comes from getContentType instead.
        return JsonUtils.writeValueAsBytes(body);
    }
}
