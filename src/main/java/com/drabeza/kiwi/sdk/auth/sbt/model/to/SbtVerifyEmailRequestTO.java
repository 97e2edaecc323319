/*
 * Request body for an e-mail check: the fields inherited from SbtAppUserRequestTO plus the e-mail
 * to look up, with one shared marshaller typed to this class.
 */
package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * E-mail check request body.
 */
@KeepGettersSetters
public class SbtVerifyEmailRequestTO extends SbtAppUserRequestTO {

    /**
     * It is sent as given; nothing here normalizes case or checks the format.
     */
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public static RequestBodyMarshaller<SbtVerifyEmailRequestTO> requestTOJsonBodyMarshaller = new JsonBodyMarshaller<SbtVerifyEmailRequestTO>();
}
