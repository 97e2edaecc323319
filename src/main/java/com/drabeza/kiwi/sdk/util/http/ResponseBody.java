/*
 * Reads the whole response body into a string when constructed; a null body makes string() throw,
 * leaving content null.
 */
package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public class ResponseBody {
 	private String content;
	
	public ResponseBody(okhttp3.ResponseBody responseBody) {
		try {
			content = responseBody.string();
		} catch (Exception ex) {
			content = null;
		}
	}

	public String asString() {
		return content; 
	}

	/**
	 * Encodes with the platform default charset, and throws NullPointerException when content is
	 * null.
	 */
	public byte[] asBytes() {
		return content.getBytes();
	}
	
	/**
	 * Returns null when content is null or the unmarshaller throws.
	 */
	public <T> T asCustom(ResponseBodyUnmarshaller<T> customBodyParser) {
		T parsedContent = null;
		try {
			parsedContent = customBodyParser.unmarshal(asBytes());
		} catch (Exception ex) {}
		return parsedContent;
	}
}
