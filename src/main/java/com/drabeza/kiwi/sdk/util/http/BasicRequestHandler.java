/*
 * Request handler that returns responses unchanged and remembers the last failed one to use as its
 * default value.
 */
package com.drabeza.kiwi.sdk.util.http;

/**
 * Hands back the response itself, failed ones included.
 */
public class BasicRequestHandler implements RequestHandler<Response> {

    private Response errorResponse;

    @Override
    public Response onSuccess(Response response) {
        return response;
    }

    @Override
    public Response onError(Response response) {
        errorResponse = response;
        return response;
    }

    @Override
    public Response getDefaultReturnValue() {
        // Falls back to an empty Response when this instance has seen no error.
        return errorResponse != null ? errorResponse : new Response();
    }
}
