package com.drabeza.kiwi.sdk.newsletter.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.util.JsonUtils;

import java.util.HashSet;
import java.util.Set;

import org.codehaus.jackson.type.TypeReference;

/**
 * All emails are kept as one JSON array string under "newsletter_emails" in the private
 * "kiwi_local_preferences" file.
 */
public class NewsletterRepository {

    private final SharedPreferences preferences;

    private final TypeReference<Set<String>> typeReference = new TypeReference<Set<String>>() {
    };

    public NewsletterRepository(Context context) {
        preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
    }

    /**
     * A null key or value is silently dropped. apply() writes to disk in the background.
     */
    private void putPreference(String key, String value) {
        if (key != null && value != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    private String getPreference(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Reads, changes and rewrites the whole set, one caller at a time (subscriptions run on a thread
     * pool, and two at once would each write back a set without the other). Adding an email that
     * is already there leaves the set unchanged.
     */
    public synchronized void addEmail(String email) {
        Set<String> emails = getEmails();
        emails.add(email);
        putPreference("newsletter_emails", JsonUtils.writeValueAsString(emails));
    }

    public Set<String> getEmails() {
        Set<String> emails = JsonUtils.readValue(getPreference("newsletter_emails"), typeReference);
        // When nothing has been stored yet, or readValue returns null, a new empty HashSet is
        // returned so callers can add to it.
        return emails == null ? new HashSet<String>() : emails;
    }

}
