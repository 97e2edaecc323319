package com.cyvitia.showdomilhao.plate.model;

import com.google.gson.annotations.SerializedName;

/**
 * The plates help: the option (from 0) each of the plates chose, one entry per one of them.
 */
public class PlateHelp {

    @SerializedName("answers")
    private int[] answers;

    /**
     * Returns the array itself, not a copy, and null without "answers".
     */
    public int[] getAnswers() {
        return answers;
    }
}
