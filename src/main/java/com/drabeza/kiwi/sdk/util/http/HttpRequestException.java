/*
 * Checked exception that carries only a message describing a failed HTTP request.
 */
package com.drabeza.kiwi.sdk.util.http;

public class HttpRequestException extends Exception {

	public HttpRequestException(String message) {
		super(message);
	}

}
