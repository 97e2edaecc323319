/*
 * Turns a response body's bytes into an object of the class given at construction, using one
 * camel-case Jackson mapper shared by every instance.
 */
package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Parses the body of a request using Jackson
 */
@Keep
public class JsonCamelCaseBodyUnmarshaller<T> extends JsonBodyUnmarshaller<T>{

    private static ObjectMapper mapper = JsonUtils.getNewCamelCaseMapper();

    public JsonCamelCaseBodyUnmarshaller(Class<T> clazz) {
        super(clazz);
    }

    @Override
    public T unmarshal(byte[] bodyBytes){
        return JsonUtils.readValue(mapper, bodyBytes, clazz);
    }

}
