package com.cyvitia.showdomilhao.tickets.model;

import com.google.gson.annotations.SerializedName;

/**
 * A ticket: the date of its draw and its value.
 */
public class Ticket {

    /**
     * Both fields stay as the API's text; no date or amount parsing happens here.
     */
    @SerializedName("lotteryDate")
    private String lotteryDate;

    @SerializedName("value")
    private String value;

    public String getLotteryDate() {
        return lotteryDate;
    }

    public String getValue() {
        return value;
    }
}
