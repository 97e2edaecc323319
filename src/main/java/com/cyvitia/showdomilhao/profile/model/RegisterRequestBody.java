package com.cyvitia.showdomilhao.profile.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a player's registration in the game API: the name.
 */
public class RegisterRequestBody {

    /**
     * Serialized as {"name": ...}. By default Gson leaves out a null name.
     */
    @SerializedName("name")
    private final String name;

    public RegisterRequestBody(String name) {
        this.name = name;
    }
}
