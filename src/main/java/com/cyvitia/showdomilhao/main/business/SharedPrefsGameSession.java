/*
 * Stores one game's session state in a private preferences file: an identifier and start time
 * written by create, the current stage, and four flags for the helps already used. Each getter
 * reads straight from the preferences and falls back to a default when the key is absent, so a
 * fresh or cleared store reads as an empty identifier, an epoch start date, stage 0 and no helps
 * used. create and the setters write with commit, which is synchronous and reports success, while
 * clear and resetQuestionInfo write with apply. getUsedHelps is built on the four hasUsed methods,
 * and hasUsedHelp is built on getUsedHelps.
 */
package com.cyvitia.showdomilhao.main.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.main.MainActivityMVP;
import com.cyvitia.showdomilhao.questions.model.Game;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class SharedPrefsGameSession implements MainActivityMVP.GameSession {
    private static final String PREF_NAME = "GameSessionPrefs";

    private static final String GAME_UUID = "GAME_UUID";
    private static final String START_DATE = "START_DATE";
    private static final String STAGE = "STAGE";

    private static final String USED_CARDS = "USED_CARDS";
    private static final String USED_GUESTS = "USED_GUESTS";
    private static final String USED_PLATES = "USED_PLATES";
    private static final String USED_JUMPS = "USED_JUMPS";

    @NonNull
    public static SharedPrefsGameSession newInstance(@NonNull Context context) {
        return new SharedPrefsGameSession(context);
    }

    private final SharedPreferences sharedPreferences;

    private SharedPrefsGameSession(@NonNull Context context) {
        // Every instance opens the same named file, so separate instances made with newInstance
        // read and write the same session data.
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return true if was possible to create the game session
     */
    @Override
    public boolean create() {
        // A new random identifier is written each time, but create leaves the stage and help flags
        // alone, so earlier values stay until clear or resetQuestionInfo runs.
        UUID uuid = UUID.randomUUID();

        Editor editor = sharedPreferences.edit();
        editor.putString(GAME_UUID, uuid.toString());
        // The start time is kept as epoch milliseconds and turned back into a Date by startDate.
        editor.putLong(START_DATE, new Date().getTime());

        // commit writes synchronously, so getGameUUID called right after a successful create
        // returns this identifier; false means the write failed.
        return editor.commit();
    }

    @Override
    public void clear() {
        Editor editor = sharedPreferences.edit();
        // This removes every key, including the identifier and start date, not just the help
        // flags.
        editor.clear();
        editor.apply();
    }

    @Override
    public void resetQuestionInfo() {
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(USED_CARDS, false);
        editor.putBoolean(USED_GUESTS, false);
        editor.putBoolean(USED_JUMPS, false);
        editor.putBoolean(USED_PLATES, false);
        editor.apply();
    }

    @Override
    @NonNull
    public String getGameUUID() {
        // Returns an empty string when no session has been created since the last clear.
        return sharedPreferences.getString(GAME_UUID, "");
    }

    @Override
    @NonNull
    public Date startDate() {
        // A missing value defaults to 0, which gives a Date at the epoch.
        long milliseconds = sharedPreferences.getLong(START_DATE, 0L);
        return new Date(milliseconds);
    }

    @Override
    public boolean hasUsedCards() {
        return sharedPreferences.getBoolean(USED_CARDS, false);
    }

    @Override
    public boolean hasUsedPlates() {
        return sharedPreferences.getBoolean(USED_PLATES, false);
    }

    @Override
    public boolean hasUsedGuests() {
        return sharedPreferences.getBoolean(USED_GUESTS, false);
    }

    @Override
    public boolean hasUsedJumps() {
        return sharedPreferences.getBoolean(USED_JUMPS, false);
    }

    @Override
    public int getStage() {
        // Reads 0 when setStage has never run or after clear.
        return sharedPreferences.getInt(STAGE, 0);
    }

    @Override
    public void setUsedCards() {
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(USED_CARDS, true);
        editor.commit();
    }

    @Override
    public void setUsedPlates() {
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(USED_PLATES, true);
        editor.commit();
    }

    @Override
    public void setUsedGuests() {
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(USED_GUESTS, true);
        editor.commit();
    }

    @Override
    public void setUsedJumps() {
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(USED_JUMPS, true);
        editor.commit();
    }

    @Override
    public void setStage(int stage) {
        Editor editor = sharedPreferences.edit();
        editor.putInt(STAGE, stage);
        editor.commit();
    }

    /**
     * Flags are checked in the order cards, guests, plates, jumps, so with cards and jumps used
     * the list holds the strings of CARDS then JUMP.
     */
    public ArrayList<String> getUsedHelps() {
        ArrayList<String> usedHelps = new ArrayList<>();

        if (hasUsedCards()) {
            usedHelps.add(Game.HelpType.CARDS.toString());
        }
        if (hasUsedGuests()) {
            usedHelps.add(Game.HelpType.GUESTS.toString());
        }
        if (hasUsedPlates()) {
            usedHelps.add(Game.HelpType.PLATES.toString());
        }
        if (hasUsedJumps()) {
            usedHelps.add(Game.HelpType.JUMP.toString());
        }

        return usedHelps;
    }

    public boolean hasUsedHelp() {
        // True when at least one of the four help flags is set.
        return getUsedHelps().size() > 0;
    }
}
