/*
 * Gson fills the four private fields from the JSON keys address, neighborhood, city and uf. There
 * are no setters, so a key missing from the JSON leaves its getter returning null.
 */
package com.cyvitia.showdomilhao.profile.response;

import com.google.gson.annotations.SerializedName;

/**
 * The address of a postal code (CEP).
 */
public class CepResponse {

    @SerializedName("address")
    private String address;

    @SerializedName("neighborhood")
    private String neighborhood;

    @SerializedName("city")
    private String city;

    @SerializedName("uf")
    private String uf;

    public String getAddress() {
        return address;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getCity() {
        return city;
    }

    public String getUf() {
        return uf;
    }
}
