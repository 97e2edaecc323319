/*
 * Wraps an OkHttp response, or nothing when the call was skipped or failed; in that case code() is
 * 0, so isSuccessful is false, and retrieveHeader returns null.
 */
package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public class Response {
	private okhttp3.Response httpResponse;
	private final ResponseBody responseBody;
	
	public Response() {
		responseBody = new ResponseBody(null);
	}
	
	public Response(okhttp3.Response httpResponse) {
		this.httpResponse = httpResponse;
		responseBody = new ResponseBody(httpResponse.body());
	}


	public boolean isSuccessful() {
		// Only 2xx codes count as success; for example 204 passes and 304 does not.
		return code() >= 200 && code() < 300;
	}

	public int code() {
		return httpResponse != null ? httpResponse.code() : 0;
	}

	public ResponseBody body() {
		return responseBody;
	}

	public String retrieveHeader(String key) {
		return httpResponse != null ? httpResponse.header(key, null) : null;
	}

}
