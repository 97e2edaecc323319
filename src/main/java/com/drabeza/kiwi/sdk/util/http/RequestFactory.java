/*
 * Builds requests that carry the SDK application key and, when one is stored, the authentication
 * token, and that save any refreshed token the server returns before the normal response handling
 * runs.
 */
package com.drabeza.kiwi.sdk.util.http;

import android.content.Context;

import com.drabeza.kiwi.sdk.context.auth.AuthenticationContext;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;

public class RequestFactory {

	public static Request create(Context context, String description, String url) {
		return new AuthenticatedRequest(context, description, url);
	}

	static class AuthenticatedRequest extends Request {

		private final Context context;

		private AuthenticatedRequest(Context context, String description, String url) {
			super(description, url);
			this.context = context;

			Headers headers =
					Headers.create()
							.withApplicationKey(SdkConfig.getInstance(context).getApplicationKey());

			// The token is read once here, so a token replaced later does not reach requests
			// already built.
			String authenticationToken = AuthenticationContext.getInstance(context).getToken();
			if (authenticationToken != null) {
				headers.withAuthenticationToken(authenticationToken);
			}

			super.addHeaders(headers);
		}

		@Override
		protected <T> T handleResponse(Response response, RequestHandler<T> callback) {
			// stores the refreshed token sent back by the server
			String newToken = response.retrieveHeader("X-Auth-New-Token");
			// A missing header, including on the empty failure Response, leaves the stored token
			// unchanged.
			if (newToken != null) {
				AuthenticationContext.getInstance(context).setToken(newToken);
			}
			return super.handleResponse(response, callback);
		}
	}

}
