package com.cyvitia.showdomilhao.main.response;

import com.cyvitia.showdomilhao.main.model.User;
import com.google.gson.annotations.SerializedName;

/**
 * The player's account in the game API.
 */
public class UserResponse {

    @SerializedName("user")
    private User user;

    /**
     * Null when the JSON has no "user" field, since Gson leaves it unset.
     */
    public User getUser() {
        return user;
    }
}
