/*
 * Describes one outgoing HTTP call: a description for logs, a URL, a content type, headers and an
 * already marshalled body, plus a valid flag that KiwiHttpClient checks before sending. The with
 * methods return the same object for chaining, and a failure while building flips valid to false
 * rather than throwing. doGet and doPost send it and pass the Response to a RequestHandler.
 */
package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.gzip.GzipUtils;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import okhttp3.MediaType;

@Keep
public class Request {
    private final String description;
    private final String url;

    private MediaType mediaType;
	private Headers headers;
	byte[] bodyBytes;

    /**
     * Starts true and only ever goes false, so one failed step keeps the whole request from being
     * sent.
     */
    boolean valid;

	public Request(String description, String url) {
		this.description = description;
		this.url = url;
		this.valid = true;
	}

	/**
	 * The content type is set before marshalling, and the marshaller receives the live headers so
	 * it can add its own; with GZIP the compressed bytes replace the body and a gzip
	 * Content-Encoding is declared, while GZIP_IF_BETTER leaves the choice and headers to
	 * GzipUtils.
	 */
	public <T> Request withBody(T body, RequestBodyMarshaller<T> bodyParser, CompressPolicy compressPolicy){
		try {
			this.withContentType(bodyParser.getContentType());
            this.bodyBytes = bodyParser.marshal(body, this.getHeaders());

            if (compressPolicy != null) {
                if (compressPolicy == CompressPolicy.GZIP) {
                    this.bodyBytes = GzipUtils.gzip(this.bodyBytes);
                    this.getHeaders().withContentEncoding("gzip");
                } else if (compressPolicy == CompressPolicy.GZIP_IF_BETTER) {
                    this.bodyBytes = GzipUtils.gzipIfBetter(this.bodyBytes, this.getHeaders());
                }
            }

		} catch (Exception exception) {
			KLog.e(this, "KIWI_SDK", "Error marshalling request body. message={0}", exception.getMessage(), exception);
			this.valid = false;
		}
		return this;
	}

	/**
	 * The headers already held are copied into the passed object, which then becomes this
	 * request's headers, so the argument itself is modified.
	 */
	public Request withHeaders(Headers headers) {
		if (this.headers != null)
			headers.putAll(this.headers);

		this.headers = headers;

		return this;
	}

	public void addHeaders(Headers headers) {
		if (this.headers != null)
			headers.putAll(this.headers);

		this.headers = headers;
	}

	public Request withContentType(ContentType contentType) {
		try {
			mediaType = contentType.getMediaType();
			if (mediaType == null)
				this.valid = false;
		} catch (Exception e) {
			this.valid = false;
		}

		return this;
	}

	public String getUrl() {
		return url;
	}

	public MediaType getContentType() {
		return mediaType;
	}

	public Headers getHeaders() {
		if (headers == null) {
			headers = Headers.create();
		}
		return headers;
	}

    public <T> T doGet(final RequestHandler<T> callback) {
        return handleResponse(KiwiHttpClient.call(RequestMethod.GET, this), callback);
    }

	public <T> T doPost(final RequestHandler<T> callback) {
        return handleResponse(KiwiHttpClient.call(RequestMethod.POST, this), callback);
	}

	/**
	 * A null response is replaced by an empty one for onError. The value from onSuccess is
	 * returned; if onSuccess throws or the call failed, the handler's default value is returned
	 * instead.
	 */
	protected <T> T handleResponse(Response response, RequestHandler<T> callback) {
        if (response != null && response.isSuccessful()) {
            KLog.d(this, "KIWI_SDK", "Request \"{0}\" executed successfully.", description);
            try {
                return callback.onSuccess(response);
            } catch (Exception ex) {
                KLog.e(this, "KIWI_SDK", "Error trying execute listener for onSuccess. Request {0}, message={1}.", description, ex.getMessage(), ex);
            }
        } else {
            KLog.d(this, "KIWI_SDK", "Request \"{0}\" does NOT executed successfully.", description);
            try {
                callback.onError(response == null ? new Response() : response);
            } catch (Exception ex) {
                KLog.e(this, "KIWI_SDK", "Error trying execute listener for onError. Request \"{0}\", message={1}.", description, ex.getMessage(), ex);
            }
        }
        return callback.getDefaultReturnValue();
    }

    public String getDescription() {
        return description;
    }

}
