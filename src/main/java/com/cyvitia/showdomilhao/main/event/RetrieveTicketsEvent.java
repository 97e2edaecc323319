package com.cyvitia.showdomilhao.main.event;

import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.tickets.response.TicketsResponse;

/**
 * Posted on the bus when the player's tickets arrive, or fails to.
 */
public class RetrieveTicketsEvent {

    private final boolean error;
    /**
     * The constructor does not tie body to error, so a handler checks both before reading the
     * body.
     */
    @Nullable private final TicketsResponse body;

    public RetrieveTicketsEvent(boolean error, @Nullable TicketsResponse body) {
        this.error = error;
        this.body = body;
    }

    public boolean isError() {
        return error;
    }

    @Nullable
    public TicketsResponse getBody() {
        return body;
    }
}
