package com.cyvitia.showdomilhao.questions.model;

import com.google.gson.annotations.SerializedName;

/**
 * A step of the prize ladder: its title and the prize it wins.
 */
public class Step {

    @SerializedName("title")
    public String title;

    /**
     * The prize stays as text from the JSON; nothing here parses it as a number.
     */
    @SerializedName("winPremium")
    public String winPremium;
}
