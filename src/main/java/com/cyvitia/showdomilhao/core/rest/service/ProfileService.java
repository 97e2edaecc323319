/*
 * Retrofit call for one postal code: the code fills the cep path segment under the client's base
 * URL, and the reply maps to CepResponse.
 */
package com.cyvitia.showdomilhao.core.rest.service;

import com.cyvitia.showdomilhao.profile.response.CepResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The address of a postal code (CEP), for the profile form.
 */
public interface ProfileService {

    @GET("cep/{cep}")
    Call<CepResponse> retrieveCep(@Path("cep") String cep);
}
