package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

/**
 * Parses a JSON body with the SDK's default (snake case) mapper.
 */
@Keep
public class JsonBodyUnmarshaller<T> implements ResponseBodyUnmarshaller<T> {

    /**
     * A Class cannot carry type arguments, so a generic type such as List<T> loses its element
     * type here.
     */
    protected final Class<T> clazz;

    public JsonBodyUnmarshaller(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T unmarshal(byte[] bodyBytes) {
        return JsonUtils.readValue(bodyBytes, clazz);
    }
}
