/*
 * Holds the response to starting authentication: an auth URL, a status object and a status
 * message, filled from a JSON body by the shared static unmarshaller bound to this class. The
 * fields have no initializers, so each stays null unless it is set. The ProGuard annotations keep
 * member names and accessors from being renamed.
 */
package com.drabeza.kiwi.sdk.auth.uol.model.to;

import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepClassMemberNames
@KeepGettersSetters
public class UolStartAuthenticationResponseTO {

    /**
     * Static and non-final, so it is shared by all callers; it is given this class as its target
     * type.
     */
    public static ResponseBodyUnmarshaller<UolStartAuthenticationResponseTO> responseBodyUnmarshaller =
            new JsonBodyUnmarshaller<UolStartAuthenticationResponseTO>(
                    UolStartAuthenticationResponseTO.class);



    private String authUrl;
    private UolStartAuthenticationResultStatusTO status;
    private String statusMessage;

    public String getAuthUrl() { return authUrl; }

    public void setAuthUrl(String authUrl) { this.authUrl = authUrl; }

    public UolStartAuthenticationResultStatusTO getStatus() {

        return status;
    }

    public void setStatus(UolStartAuthenticationResultStatusTO status) {

        this.status = status;
    }

    public String getStatusMessage() {

        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {

        this.statusMessage = statusMessage;
    }


    @Override
    public String toString() {
        // Prints status, statusMessage and authUrl in that order, quoting the two strings; null
        // fields print as null.
        return "UolStartAuthenticationFlowResponseTO{" +
                "status=" + status +
                ", statusMessage='" + statusMessage + '\'' +
                ", authUrl='" + authUrl + '\'' +
                '}';
    }
}
