package com.drabeza.kiwi.sdk.util.http;

/**
 * Turns a response into the value a request returns.
 */
public interface RequestHandler<T> {

    /**
     * Only onSuccess may throw checked exceptions.
     */
    T onSuccess(Response response) throws Exception;

    T onError(Response response);

    T getDefaultReturnValue();
}
