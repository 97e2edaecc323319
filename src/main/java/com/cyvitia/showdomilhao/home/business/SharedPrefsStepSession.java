/*
 * Persists the current step as a JSON string under one key in a private SharedPreferences file,
 * whose name comes from a string resource, and reads it back with Gson. create overwrites that
 * single entry and clear wipes the whole file. getStep returns null, and logs an error, when
 * nothing is stored.
 */
package com.cyvitia.showdomilhao.home.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.log.ErrorLogger;
import com.cyvitia.showdomilhao.home.HomeMVP;
import com.cyvitia.showdomilhao.questions.model.Step;

public class SharedPrefsStepSession implements HomeMVP.Session {
    private static final String TAG = SharedPrefsStepSession.class.getSimpleName();

    //Preferences
    private final SharedPreferences sharedPreferences;
    private static final String CURRENT_STEP = "CURRENT_STEP";

    private final Gson gson;

    @NonNull
    public static SharedPrefsStepSession newInstance(@NonNull Context context) {
        return new SharedPrefsStepSession(context);
    }

    /**
     * MODE_PRIVATE limits the file to this app; callers build instances through newInstance.
     */
    private SharedPrefsStepSession(@NonNull Context context) {
        this.sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.session_prefs), Context.MODE_PRIVATE);
        this.gson = new GsonBuilder().create();
    }

    @Override
    public void create(@NonNull Step step) {
        final SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString(CURRENT_STEP, this.gson.toJson(step));
        // apply writes to disk in the background, but SharedPreferences updates its in-memory copy
        // at once, so a getStep right after sees the new step.
        editor.apply();
    }

    @Override
    public void clear() {
        final SharedPreferences.Editor editor = this.sharedPreferences.edit();
        // Removes every key in this preferences file, not only CURRENT_STEP.
        editor.clear();
        editor.apply();
    }

    @Override
    @Nullable
    public Step getStep() {
        Step step = null;
        final String jsonStep = this.sharedPreferences.getString(CURRENT_STEP, null);

        if (jsonStep != null) {
            // Gson rebuilds a Step from the stored fields; text that is not valid JSON makes
            // fromJson throw.
            step = this.gson.fromJson(jsonStep, Step.class);
        } else {
            ErrorLogger.log(TAG, "Trying to get current step from AppSession, but value is null.");
        }

        return step;
    }
}
