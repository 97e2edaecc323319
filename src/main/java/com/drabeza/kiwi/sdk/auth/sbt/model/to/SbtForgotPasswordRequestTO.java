/*
 * Request body for a forgot password call, adding the e-mail to the fields it gets from
 * SbtAppUserRequestTO. The static marshaller turns an instance into a JSON request body.
 */
package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Forgot password request body.
 */
@KeepGettersSetters
public class SbtForgotPasswordRequestTO extends SbtAppUserRequestTO {

    /**
     * Null until setEmail is called; nothing here checks its format.
     */
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * One marshaller shared by every request of this type; unlike the unmarshallers it needs no
     * target class, since it only writes.
     */
    public static RequestBodyMarshaller<SbtForgotPasswordRequestTO> requestTOJsonBodyMarshaller = new JsonBodyMarshaller<SbtForgotPasswordRequestTO>();
}
