package com.cyvitia.showdomilhao.core.rest.service;

import com.cyvitia.showdomilhao.main.response.UserResponse;
import com.cyvitia.showdomilhao.profile.model.RegisterRequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The player's account in the game API: the games left, registering and subscribing.
 */
public interface UserService {

    @GET("user")
    Call<UserResponse> retrieveUser();

    /**
     * The reply body is read as Object, whatever Gson makes of the JSON.
     */
    @POST("user")
    Call<Object> registerUser(@Body RegisterRequestBody registerRequestBody);

    /**
     * No body; the player is named only by the header RestClient adds.
     */
    @POST("user/subscribe")
    Call<Object> subscribeUser();
}
