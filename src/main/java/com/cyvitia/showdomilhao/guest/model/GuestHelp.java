package com.cyvitia.showdomilhao.guest.model;

import com.google.gson.annotations.SerializedName;

/**
 * The guests help: the option (from 0) each of the guests chose, one entry per one of them.
 */
public class GuestHelp {

    @SerializedName("answers")
    private int[] answers;

    public int[] getAnswers() {
        return answers;
    }
}
