package com.cyvitia.showdomilhao.answer.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an answer: the index of the chosen option, from 0.
 */
public class AnswerRequest {

    @SerializedName("answer")
    private final int answer;

    /**
     * Gson writes this as {"answer":2} for the third option.
     */
    public AnswerRequest(int answer) {
        this.answer = answer;
    }
}
