package com.cyvitia.showdomilhao.main.event;

import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.main.response.UserResponse;

/**
 * Posted on the bus when the player's account arrives, or fails to.
 */
public class RetrieveUserEvent {

    private final boolean error;
    /**
     * The constructor does not tie body to error, so a handler checks both before reading the
     * body.
     */
    @Nullable private final UserResponse body;

    public RetrieveUserEvent(boolean error, @Nullable UserResponse body) {
        this.error = error;
        this.body = body;
    }

    public boolean isError() {
        return error;
    }

    @Nullable
    public UserResponse getBody() {
        return body;
    }
}
