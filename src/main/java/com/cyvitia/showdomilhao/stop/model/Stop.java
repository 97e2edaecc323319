/*
 * Gson-mapped stop result holding an expired flag, a prize and a message to display. The
 * SerializedName annotations fix the JSON keys, so renaming the Java fields keeps the mapping. The
 * prize is kept as a string, not a number.
 */
package com.cyvitia.showdomilhao.stop.model;

import com.google.gson.annotations.SerializedName;

public class Stop {

    @SerializedName("expired")
    private boolean expired;

    @SerializedName("prize")
    private String prize;

    @SerializedName("displayMessage")
    private String displayMessage;


    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
