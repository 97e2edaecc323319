/*
 * Adapts the RequestHandler contract for callers that only react to a response: onSuccess and
 * onError forward to the abstract handlers, and all three methods return null.
 */
package com.drabeza.kiwi.sdk.util.http;

/**
 * A request handler for requests whose value is not used.
 */
public abstract class RequestHandlerWithoutResult implements RequestHandler<Void> {

    public abstract void handleSuccess(Response rawResponse);

    public abstract void handleError(Response rawResponse);

    @Override
    public Void onSuccess(Response response) {
        handleSuccess(response);
        return null;
    }

    @Override
    public Void onError(Response response) {
        handleError(response);
        return null;
    }

    @Override
    public Void getDefaultReturnValue() {
        return null;
    }
}
