/*
 * JSON body of the datetime endpoint as unmarshalled by DateTimeService, which multiplies
 * timeInUTC by 1000 to build a Date.
 */
package com.drabeza.kiwi.sdk.services.datetime.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class DateTimeResponseModel {

    /**
     * Seconds since the epoch; null when the field is absent from the body.
     */
    private Long timeInUTC;

    public Long getTimeInUTC() {
        return timeInUTC;
    }

    public void setTimeInUTC(Long timeInUTC) {
        this.timeInUTC = timeInUTC;
    }

    @Override
    public String toString() {
        return "DateTimeResponseTO{" +
                "timeInUTC=" + timeInUTC +
                '}';
    }
}
