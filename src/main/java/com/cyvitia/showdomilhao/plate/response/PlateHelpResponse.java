/*
 * Gson target for the plate-help reply; the JSON "signs" object lands in the signs field, which
 * stays null when the object is absent.
 */
package com.cyvitia.showdomilhao.plate.response;

import com.google.gson.annotations.SerializedName;
import com.cyvitia.showdomilhao.plate.model.PlateHelp;

public class PlateHelpResponse {

    @SerializedName("signs")
    private PlateHelp signs;

    public PlateHelp getSigns() {
        return signs;
    }

    public void setSigns(PlateHelp signs) {
        this.signs = signs;
    }
}
