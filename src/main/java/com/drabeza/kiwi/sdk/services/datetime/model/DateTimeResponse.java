/*
 * Holds the server time set into it; the same Date reference is stored and returned, and it is
 * null until set.
 */
package com.drabeza.kiwi.sdk.services.datetime.model;

import java.util.Date;

/**
 * The server's date and time.
 */
public class DateTimeResponse {

    private Date currentDateTime;

    public void setCurrentDateTime(Date currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    public Date getCurrentDateTime() {
        return currentDateTime;
    }
}
