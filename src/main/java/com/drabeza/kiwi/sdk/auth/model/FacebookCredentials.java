/*
 * Facebook access-token credentials: the token goes into the credentials map under "access_token",
 * extraInfo stays an empty map, and isValid only checks that the token has text.
 */
package com.drabeza.kiwi.sdk.auth.model;

import android.text.TextUtils;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;

import java.util.HashMap;
import java.util.Map;

public class FacebookCredentials implements AuthCredentials {

    private final String accessToken;

    private final Map<String, String> credentials;
    private final Map<String, String> extraInfo = new HashMap<String, String>();

    public FacebookCredentials(final String accessToken) {
        this.accessToken = accessToken;
        this.credentials = new HashMap<String, String>();
        // The key is put even for a null token, so the map always holds exactly one entry.
        this.credentials.put("access_token", this.accessToken);
    }

    @Override
    public Integer getPlatformId() {
        return AuthenticationPlatform.FACEBOOK.getId();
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
        // TextUtils.isEmpty treats null and "" as empty but not whitespace, so a token of " "
        // counts as text and passes isValid.
        return !TextUtils.isEmpty(text);
    }
}
