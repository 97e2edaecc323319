/*
 * Fluent builder over a name-to-value map: named helpers set the application key, auth token and
 * content encoding headers, and GzipUtils.gzipIfBetter adds Content-Encoding gzip when it
 * compresses a body.
 */
package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.HashMap;
import java.util.Map;

/**
 * Request headers by name.
 */
@Keep
public class Headers {

    private final Map<String, String> values = new HashMap<>();

    public static Headers create() {
        return new Headers();
    }

    public Headers withApplicationKey(String applicationKey) {
        return with("X-Application-Key", applicationKey);
    }

    public Headers withAuthenticationToken(String authenticationToken) {
        return with("X-Auth-Token", authenticationToken);
    }

    public Headers withContentEncoding(String contentEncoding) {
        return with("Content-Encoding", contentEncoding);
    }

    public Headers with(String name, String value) {
        // Null values are skipped, so optional headers can be chained without checks and an
        // existing value is never replaced by null.
        if (value != null) {
            values.put(name, value);
        }
        return this;
    }

    /**
     * Headers already set here keep their values.
     */
    public void putAll(Headers headers) {
        for (Map.Entry<String, String> header : headers.values.entrySet()) {
            if (!values.containsKey(header.getKey())) {
                values.put(header.getKey(), header.getValue());
            }
        }
    }

    public Map<String, String> toMap() {
        // Returns a copy, so changes to the map do not reach these headers.
        return new HashMap<>(values);
    }
}
