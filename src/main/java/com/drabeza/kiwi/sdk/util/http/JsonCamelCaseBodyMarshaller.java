package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Marshals a object T to be used as the body of the request
 */

@Keep
public class JsonCamelCaseBodyMarshaller<T> extends JsonBodyMarshaller<T> {

    /**
     * One mapper is shared by all instances of this class.
     */
    private static ObjectMapper mapper = JsonUtils.getNewCamelCaseMapper();

    @Override
    public byte[] marshal(T body, Headers headers) {
        // The headers argument is not used by this marshaller.
        return JsonUtils.writeValueAsBytes(mapper, body);
    }
}
