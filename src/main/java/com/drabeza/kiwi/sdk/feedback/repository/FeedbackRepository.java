/*
 * Keeps the feedback list as one JSON string under the key "feedbacks" in the app-private
 * "kiwi_local_preferences" file, which the media repositories also use with their own keys. Every
 * read parses the whole list and every write replaces it. getFeedbacks turns a null result from
 * the JSON reader into an empty mutable list, so callers can always add to what it returns.
 * addFeedback builds on that read-append-write cycle and holds a class-wide lock while doing it;
 * setFeedbacks does not take that lock.
 */
package com.drabeza.kiwi.sdk.feedback.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.feedback.model.Feedback2;
import com.drabeza.kiwi.sdk.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class FeedbackRepository {

    private final TypeReference<List<Feedback2>> feedbacksType = new TypeReference<List<Feedback2>>() {};

    private final Context context;

    private final SharedPreferences preferences;

    public FeedbackRepository(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
    }

    /**
     * A null key or value skips the write entirely, so a serializer that yields null leaves the
     * stored list as it was; apply() updates the in-memory preferences at once and writes to disk
     * in the background.
     */
    private void putPreference(String key, String value) {
        if (key != null && value != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    private String getPreference(String key) {
        return preferences.getString(key, null);
    }

    public List<Feedback2> getFeedbacks() {
        List<Feedback2> feedbacks = JsonUtils.readValue(getPreference("feedbacks"), feedbacksType);
        return feedbacks == null ? new ArrayList<Feedback2>() : feedbacks;
    }

    public void setFeedbacks(List<Feedback2> items) {
        // A null argument is stored as an empty list rather than being ignored.
        List<Feedback2> feedbacks = items == null ? new ArrayList<Feedback2>() : items;
        putPreference("feedbacks", JsonUtils.writeValueAsString(feedbacks));
    }

    public void addFeedback(Feedback2 feedback) {
        // Locking on the class object means two adds through any instance cannot both read the
        // same old list and overwrite each other's item.
        synchronized (FeedbackRepository.class) {
            List<Feedback2> feedbacks = getFeedbacks();
            feedbacks.add(feedback);
            putPreference("feedbacks", JsonUtils.writeValueAsString(feedbacks));
        }
    }

}
