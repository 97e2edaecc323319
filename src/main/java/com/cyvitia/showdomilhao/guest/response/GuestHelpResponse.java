/*
 * Gson maps the JSON field "guests" onto a GuestHelp; the presenter treats a null value as a
 * failed request.
 */
package com.cyvitia.showdomilhao.guest.response;

import com.google.gson.annotations.SerializedName;
import com.cyvitia.showdomilhao.guest.model.GuestHelp;

/**
 * Resposta da Api
 */

public class GuestHelpResponse {

    @SerializedName("guests")
    private GuestHelp guests;

    public GuestHelp getGuests() {
        return guests;
    }

    public void setGuests(GuestHelp guests) {
        this.guests = guests;
    }
}
