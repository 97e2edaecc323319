/*
 * Email and password credentials whose two maps are built once in the constructor and then
 * returned as they are, so callers see the same map instances on every call; the platform id comes
 * from AuthenticationPlatform.EMAIL_PASSWORD.
 */
package com.drabeza.kiwi.sdk.auth.model;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;

import java.util.HashMap;
import java.util.Map;

public class EmailPasswordCredentials implements AuthCredentials {

    private final String email;
    private final String password;

    private Map<String, String> credentials;
    private Map<String, String> extraInfo;

    /**
     * Short form with no email language and no send_password flag.
     */
    public EmailPasswordCredentials(final String email, final String password) {
        this(email, password, null, false);
    }

    public EmailPasswordCredentials(final String email, final String password, final String emailLanguage, final boolean sendPassword) {
        this.email = email;
        this.password = password;

        // Keys "email" and "password" are always present, even when their values are null.
        credentials = new HashMap<String, String>();
        credentials.put("email", email);
        credentials.put("password", password);

        extraInfo = new HashMap<String, String>();
        // Optional entries appear in extraInfo only when set, so with the short constructor
        // extraInfo is an empty map rather than null.
        if (emailLanguage != null) {
            extraInfo.put("email_language", emailLanguage);
        }
        if (sendPassword) {
            extraInfo.put("send_password", "true");
        }

    }

    @Override
    public Integer getPlatformId() {
        return AuthenticationPlatform.EMAIL_PASSWORD.getId();
    }

    @Override
    public Map<String, String> getCredentials() {
        return credentials;
    }

    @Override
    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    @Override
    public boolean isValid() {
        // Whitespace-only values fail here, because "  " trims to an empty string.
        return email != null && password != null && !email.trim().isEmpty() && !password.trim().isEmpty();
    }
}
