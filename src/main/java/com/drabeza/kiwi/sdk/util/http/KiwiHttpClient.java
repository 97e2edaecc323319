/*
 * Sends a prepared Request through one shared OkHttp client and always hands back a Response
 * wrapper instead of throwing. Invalid requests, blank URLs and any exception during the call all
 * yield the empty Response, whose code is 0, so Request.handleResponse routes them to onError.
 */
package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

@Keep
public class KiwiHttpClient {

    /**
     * Shared by every call so OkHttp can pool connections; a connect longer than 5 seconds or a
     * read gap over 15 seconds ends in the timeout catch below.
     */
    private static OkHttpClient client =
    		new OkHttpClient.Builder()
				.connectTimeout(5, TimeUnit.SECONDS)
				.readTimeout(15, TimeUnit.SECONDS)
				.build();

	public static Response call(RequestMethod requestMethod, Request request) {
		// only header names are logged, values may carry credentials
		KLog.d(KiwiHttpClient.class, "KIWI_SDK",
				"Requesting \"{0}\" ({1}) [url={2}, contentType={3}, headers={4}]...", request.getDescription(), requestMethod, request.getUrl(), request.getContentType(),
				request.getHeaders().toMap().keySet());
		long ti = System.currentTimeMillis();
		try {
			// valid is false when marshalling the body or resolving the content type failed while
			// the Request was built.
			if (request.valid) {
				if (request.getUrl() == null || request.getUrl().trim().isEmpty()) {
					KLog.d(KiwiHttpClient.class, "KIWI_SDK", "The url to request was not built successfully and request \"{0}\" will not be performed.",
							request.getDescription());
					return new Response();
				}

				okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder()
						.url(request.getUrl())
						;

				// No body is attached to a GET when bodyBytes is null; a POST sends an empty one.
				RequestBody requestBody =
						request.bodyBytes != null ?
							RequestBody.create(request.getContentType(), request.bodyBytes) :
							requestMethod == RequestMethod.POST ? RequestBody.create(null, new byte[0]) : null;

				// OkHttp rejects a POST without a body, which is why the POST branch above
				// supplies an empty one.
				requestBuilder.method(requestMethod.name(), requestBody);

				// header() replaces any earlier value with the same name, so each name is sent
				// once.
				for (Map.Entry<String, String> header : request.getHeaders().toMap().entrySet())
					requestBuilder.header(header.getKey(), header.getValue());

				// execute() blocks the calling thread; the wrapper then reads the whole body at
				// once.
				okhttp3.Response okHttpResponse = client.newCall(requestBuilder.build()).execute();

				return new Response(okHttpResponse);
			} else {
				KLog.d(KiwiHttpClient.class, "KIWI_SDK", "The request was not built successfully and request \"{0}\" will not be performed.",
						request.getDescription());
				return new Response();
			}
		} catch (SocketTimeoutException e) {
			KLog.e(KiwiHttpClient.class, "KIWI_SDK", "SocketTimeout performing http call. Request=\"{0}\", URL={1}, Message={2}",
					request.getDescription(), request.getUrl(), e.getMessage());
		} catch (Exception e) {
			KLog.e(KiwiHttpClient.class, "KIWI_SDK", "Error performing http call. Request=\"{0}\", URL={1}, Message={2}", request.getDescription(),
					request.getUrl(), e.getMessage(), e);
		} finally {
			// Runs on every path, including the early returns, so the elapsed time is logged even
			// for skipped requests.
			KLog.d(KiwiHttpClient.class, "KIWI_SDK", "Http call performed (in {0}ms) for \"{1}\".",
					System.currentTimeMillis() - ti, request.getDescription());

		}
		return new Response();
	}

}
