/*
 * Lists the body content types the SDK sends, each paired with its text form and an OkHttp
 * MediaType parsed once when the enum loads.
 */
package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import okhttp3.MediaType;

@Keep
@KeepClassMemberNames
public enum ContentType {
    APPLICATION_JSON("application/json"), AVRO_BINARY("avro/binary");

    String value;
    MediaType mediaType;


    ContentType(String pValue) {
        this.value = pValue;

        // If parsing yields nothing or fails, mediaType stays null and Request.withContentType
        // then marks the request invalid.
        try {
            mediaType = MediaType.parse(pValue);
        } catch (Exception e) {
            KLog.e(ContentType.class, "KIWI_SDK", "Error building mediaType for okHttp. value={0}, message={1}", value, e.getMessage(), e);
        }
    }

    public String getValue() {
        return value;
    }

    public MediaType getMediaType() {
        return mediaType;
    }
}
