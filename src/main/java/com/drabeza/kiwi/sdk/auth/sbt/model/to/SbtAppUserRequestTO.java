/*
 * Request body carrying an app install id and a user id, serialized as JSON through the shared
 * static marshaller.
 */
package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepClassMemberNames
@KeepGettersSetters
public class SbtAppUserRequestTO {

    /**
     * One marshaller instance is shared by every request of this type, and it is a public mutable
     * static, so reassigning it changes serialization for all callers.
     */
    public static RequestBodyMarshaller<SbtAppUserRequestTO> requestTOJsonBodyMarshaller = new JsonBodyMarshaller<SbtAppUserRequestTO>();

    private String appInstallId;
    private String userId;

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
