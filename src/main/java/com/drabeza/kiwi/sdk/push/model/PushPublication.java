/*
 * Mutable record of a received publication id and its receive time, built either empty and then
 * filled through setters, or all at once by the two-argument constructor.
 */
package com.drabeza.kiwi.sdk.push.model;

import java.util.Date;

/**
 * A push publication already received, kept to drop repeats.
 */
public class PushPublication {

    private String publicationId;
    /**
     * The given Date reference is stored, not a copy, so later changes to that Date show here.
     */
    private Date receivedDate;

    public PushPublication() {
    }

    public PushPublication(String publicationId, Date receivedDate) {
        this.publicationId = publicationId;
        this.receivedDate = receivedDate;
    }

    public String getPublicationId() {
        return publicationId;
    }

    public void setPublicationId(String publicationId) {
        this.publicationId = publicationId;
    }

    public Date getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = receivedDate;
    }
}
