/*
 * Maps a response to a Boolean: the default value is false, the same as the error case.
 */
package com.drabeza.kiwi.sdk.util.http;

/**
 * True only for a successful response.
 */
public class BooleanRequestHandler implements RequestHandler<Boolean> {

    @Override
    public Boolean onSuccess(Response response) {
        return true;
    }

    @Override
    public Boolean onError(Response response) {
        return false;
    }

    @Override
    public Boolean getDefaultReturnValue() {
        return false;
    }
}
