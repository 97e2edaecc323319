package com.cyvitia.showdomilhao.tickets.response;

import com.cyvitia.showdomilhao.tickets.model.Ticket;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The player's tickets: those still in the coming draws and the recent ones.
 */
public class TicketsResponse {

    /**
     * Either list is null when the JSON omits it; TicketFragment counts a null list as zero
     * tickets.
     */
    @SerializedName("activeTickets")
    private List<Ticket> activeTickets;

    @SerializedName("recentTickets")
    private List<Ticket> recentTickets;

    public List<Ticket> getActiveTickets() {
        return activeTickets;
    }

    public List<Ticket> getRecentTickets() {
        return recentTickets;
    }
}
