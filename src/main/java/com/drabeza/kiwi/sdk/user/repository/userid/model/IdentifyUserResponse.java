/*
 * Serializable holder for a status and a userId, which are filled either by setters after the
 * empty constructor or all at once by the two-argument constructor.
 */
package com.drabeza.kiwi.sdk.user.repository.userid.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;

@KeepGettersSetters
public class IdentifyUserResponse implements Serializable {

    private IdentifyUserResponseStatus status;
    private String userId;

    /**
     * Leaves both fields null until setters run.
     */
    public IdentifyUserResponse(){}

    /**
     * Stores both values as given, with no null checks.
     */
    public IdentifyUserResponse(IdentifyUserResponseStatus status, String userId) {
        this.status = status;
        this.userId = userId;
    }

    public IdentifyUserResponseStatus getStatus() {
        return status;
    }

    public void setStatus(IdentifyUserResponseStatus status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    @Override
    public String toString() {
        return "IdentifyUserResponse{" +
                "status=" + status +
                ", userId=" + userId +
                '}';
    }
}
