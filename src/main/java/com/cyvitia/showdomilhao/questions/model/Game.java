/*
 * Holds one game round as Gson deserializes it: the current question, the prize ladder, a start
 * time, an expired flag, a skip count and one flag for each help that records whether it was used.
 * Each field is bound to a JSON key by SerializedName, so a Java field can be renamed safely but
 * changing a key breaks parsing. The steps array is read from the "prizes" key. The presenter
 * throws away a Game whose expired flag is set and asks for another. HelpType labels the four
 * helps, and its toString returns that label for tracking.
 */
package com.cyvitia.showdomilhao.questions.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Game implements Serializable {

    private static final int INITIAL_SKIP_COUNT = 3;

    @SerializedName("expired")
    private boolean expired;

    @SerializedName("skipCount")
    private int skipCount;

    @SerializedName("question")
    private Question question;

    /**
     * Filled from the JSON key "prizes", not "steps".
     */
    @SerializedName("prizes")
    private String[] steps;

    /**
     * This is a boxed Long, so it stays null when the JSON has no beginTime.
     */
    @SerializedName("beginTime")
    private Long beginTime;

    @SerializedName("hasUsedCards")
    private boolean hasUsedCards;

    @SerializedName("hasUsedSigns")
    private boolean hasUsedSigns;

    @SerializedName("hasUsedGuests")
    private boolean hasUsedGuests;

    public Long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Returns the stored array itself, so any changes a caller makes show up in this Game.
     */
    public String[] getSteps() {
        return steps;
    }

    public void setSteps(String[] steps) {
        this.steps = steps;
    }

    public int getSkipCount() {
        return skipCount;
    }

    public void setSkipCount(int skipCount) {
        this.skipCount = skipCount;
    }

    public boolean isHasUsedCards() {
        return hasUsedCards;
    }

    public void setHasUsedCards(boolean hasUsedCards) {
        this.hasUsedCards = hasUsedCards;
    }

    public boolean isHasUsedSigns() {
        return hasUsedSigns;
    }

    public void setHasUsedSigns(boolean hasUsedSigns) {
        this.hasUsedSigns = hasUsedSigns;
    }

    public boolean isHasUsedGuests() {
        return hasUsedGuests;
    }

    public void setHasUsedGuests(boolean hasUsedGuests) {
        this.hasUsedGuests = hasUsedGuests;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public enum HelpType {

        CARDS("cartas"),
        PLATES("placas"),
        GUESTS("convidados"),
        JUMP("pular");
        private final String text;

        HelpType(String text) {
            this.text = text;
        }

        /**
         * Returns the lowercase label and not the constant name, so CARDS gives "cartas".
         */
        @Override
        public String toString() {
            return this.text;
        }

    }

}
