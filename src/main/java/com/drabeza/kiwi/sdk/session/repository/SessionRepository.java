/*
 * Persists a sequential session counter in the private "kiwi_local_preferences" SharedPreferences
 * under sequential_session_id. The in-memory AtomicInteger starts from the stored value, and
 * incrementSessionId raises it and writes it back. getSessionId and isFirstSession read the
 * preferences directly and default to 0.
 */
package com.drabeza.kiwi.sdk.session.repository;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicInteger;

public class SessionRepository {

    private Context context;
    private SharedPreferences preferences;
    private final AtomicInteger sessionCounter;

    public SessionRepository(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
        sessionCounter = new AtomicInteger(getSessionId());
    }

    public synchronized int incrementSessionId() {
        int counter = sessionCounter.incrementAndGet();
        saveSessionId(counter);
        return counter;
    }

    private void saveSessionId(int id) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("sequential_session_id", id);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getSessionId already sees the new id.
        editor.apply();
    }

    public int getSessionId() {
        return preferences.getInt("sequential_session_id", 0);
    }

    /**
     * True both when nothing is stored yet (0) and during the first incremented session (1).
     */
    public boolean isFirstSession() {
        return getSessionId() <= 1;
    }

}
