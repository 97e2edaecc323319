package com.cyvitia.showdomilhao.answer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's verdict on an answer: whether it was right, the answer sent, the right one and the
 * prize the player leaves with. Serializable, so it travels in an Intent extra.
 */
public class Answer implements Serializable {

    /**
     * Gson fills these fields by reflection; a key missing from the JSON leaves false or null.
     */
    @SerializedName("correct")
    private boolean correct;

    @SerializedName("sentAnswer")
    private String sentAnswer;

    @SerializedName("rightAnswer")
    private String rightAnswer;

    @SerializedName("prize")
    private String prize;

    public boolean isCorrect() {
        return correct;
    }

    public String getSentAnswer() {
        return sentAnswer;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public String getPrize() {
        return prize;
    }
}
