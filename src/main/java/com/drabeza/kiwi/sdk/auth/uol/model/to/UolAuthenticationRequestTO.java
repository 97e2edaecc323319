/*
 * Mutable request body carrying an app install id and a user id, both set by the constructor and
 * changeable through setters; the ProGuard annotations keep member names and accessors from being
 * renamed.
 */
package com.drabeza.kiwi.sdk.auth.uol.model.to;

import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepClassMemberNames
@KeepGettersSetters
public class UolAuthenticationRequestTO {

    /**
     * Static and non-final, so one marshaller is shared by all callers and can be replaced at
     * runtime.
     */
    public static RequestBodyMarshaller<UolAuthenticationRequestTO> requestTOJsonBodyMarshaller =
            new JsonBodyMarshaller<>();

    private String appInstallId;
    private String userId;

    public UolAuthenticationRequestTO(String appInstallId, String userId) {

        this.appInstallId = appInstallId;
        this.userId = userId;
    }

    public String getAppInstallId() {

        return appInstallId;
    }

    public void setAppInstallId(String appInstallId) {

        this.appInstallId = appInstallId;
    }

    public String getUserId() {

        return userId;
    }

    public void setUserId(String userId) {

        this.userId = userId;
    }

}
