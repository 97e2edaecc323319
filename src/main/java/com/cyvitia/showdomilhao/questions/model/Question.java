package com.cyvitia.showdomilhao.questions.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A question of the game, filled by Gson: its text, its options, its stage (1 to 16) and the
 * tickets it is worth. Serializable, so it can be put in a Bundle.
 */
public class Question implements Serializable {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("stage")
    private int stage;

    @SerializedName("question")
    private String questionText;

    @SerializedName("options")
    private List<String> options;

    /**
     * A question whose JSON has no ticketValue keeps 0, so it is worth no tickets.
     */
    @SerializedName("ticketValue")
    private int ticketValue;

    public String getUuid() {
        return uuid;
    }

    public int getStage() {
        return stage;
    }

    public String getQuestionText() {
        return questionText;
    }

    public List<String> getOptions() {
        // The list as Gson built it, not a copy, and null without "options".
        return options;
    }

    public int getTicketValue() {
        return ticketValue;
    }
}
