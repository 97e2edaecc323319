/*
 * Access-token credentials for AuthenticationPlatform.UOL, built the same way as the Facebook
 * ones: the token sits under "access_token", extraInfo is an empty map, and being valid means the
 * token has text.
 */
package com.drabeza.kiwi.sdk.auth.model;

import android.text.TextUtils;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;

import java.util.HashMap;
import java.util.Map;

public class UolCredentials implements AuthCredentials {

    private final String accessToken;

    private final Map<String, String> credentials;
    private final Map<String, String> extraInfo = new HashMap<String, String>();

    public UolCredentials(final String accessToken) {
        this.accessToken = accessToken;
        this.credentials = new HashMap<String, String>();
        // Put unconditionally, so a null token still yields a one-entry map.
        this.credentials.put("access_token", this.accessToken);
    }

    @Override
    public Integer getPlatformId() {
        return AuthenticationPlatform.UOL.getId();
    }

    @Override
    public Map<String, String> getCredentials() {
        return this.credentials;
    }

    @Override
    public Map<String, String> getExtraInfo() {
        return this.extraInfo;
    }

    @Override
    public boolean isValid() {
        return hasText(accessToken);
    }

    public boolean hasText(CharSequence text) {
        // Null and "" fail through TextUtils.isEmpty, while a string of spaces passes.
        return !TextUtils.isEmpty(text);
    }
}
