/*
 * Keeps the login session in a private SharedPreferences file: the logged user as one Gson JSON
 * string, plus logged-in and pro booleans. getInstance lazily builds one process-wide instance
 * from the application context, and that instance also owns a home step session built from the
 * same context. The two-argument create commits synchronously and reports the result, while clear
 * and the flag setters apply asynchronously. Each reader decodes the stored JSON again on every
 * call instead of caching a user.
 */
package com.cyvitia.showdomilhao.login.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.core.log.ErrorLogger;
import com.cyvitia.showdomilhao.home.HomeMVP;
import com.cyvitia.showdomilhao.home.business.SharedPrefsStepSession;
import com.cyvitia.showdomilhao.login.LoginMVP;
import com.cyvitia.showdomilhao.login.model.LoggedUser;

public class SharedPrefsLoginSession implements LoginMVP.Session
{
    private static final String TAG = SharedPrefsLoginSession.class.getSimpleName();

    private static final String PREF_NAME = "SessionPrefs";

    private static final String LOGGED_USER = "LOGGED_USER";
    private static final String IS_LOGGED_IN = "IS_LOGGED_IN";
    private static final String IS_PRO = "IS_PRO";

    /**
     * Stays null until the first getInstance call fills it.
     */
    private static SharedPrefsLoginSession sharedPrefsLoginSession;

    private final SharedPreferences sharedPreferences;

    private final Gson gson;

    private final HomeMVP.Session stepSession;

    @NonNull
    public static SharedPrefsLoginSession getInstance()
    {
        // The object is created on first use from the application instance, so callers need no
        // Context, and later calls return the same object.
        if(sharedPrefsLoginSession == null)
        {
            sharedPrefsLoginSession = new SharedPrefsLoginSession(AppApplication.getInstance());
        }

        return sharedPrefsLoginSession;
    }

    private SharedPrefsLoginSession(@NonNull Context context)
    {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        gson = new GsonBuilder().create();
        this.stepSession = SharedPrefsStepSession.newInstance(context);
    }

    @Override
    public void create(@NonNull LoggedUser user)
    {
        // The single-argument form stores the user as logged in.
        create(user, true);
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public boolean create(@NonNull LoggedUser user, boolean isLoggedIn)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // getLoggedUser, userId and userName all decode this same key back into a LoggedUser.
        editor.putString(LOGGED_USER, gson.toJson(user));

        editor.putBoolean(IS_LOGGED_IN, isLoggedIn);

        // commit writes synchronously and returns false when the write fails, which is what lets
        // this overload report success, unlike the apply calls elsewhere.
        return editor.commit();
    }

    @Override
    public void clear()
    {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in this preferences file, which covers the user and both flags at
        // once; the step session held by this object is not cleared here.
        editor.clear();
        editor.apply();
    }

    @Override
    public void setLoggedIn(boolean isLoggedIn)
    {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_LOGGED_IN, isLoggedIn);
        editor.apply();
    }

    @Override
    public boolean isLogged()
    {
        // Returns false when nothing was ever written or after clear.
        return sharedPreferences.getBoolean(IS_LOGGED_IN, false);
    }

    @Override
    public void setIsPro(boolean isPro)
    {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_PRO, isPro);
        editor.apply();
    }

    @Override
    public boolean isPro()
    {
        return sharedPreferences.getBoolean(IS_PRO, false);
    }

    @Override
    public LoggedUser getLoggedUser() throws NullPointerException
    {
        String loggedUser = sharedPreferences.getString(LOGGED_USER, null);
        // With no stored user this throws rather than returning null, so callers must either know
        // a user was stored or catch the exception.
        if(loggedUser == null)
        {
            throw new NullPointerException("User not found in Shared Preferences.");
        }

        return gson.fromJson(loggedUser, LoggedUser.class);
    }

    @Override
    @NonNull
    public String userId()
    {
        String loggedUser = sharedPreferences.getString(LOGGED_USER, null);
        LoggedUser user;

        // When no user is stored, the miss is logged and the empty string is returned, which keeps
        // the result non-null.
        String userId = "";

        if(loggedUser != null)
        {
            user = gson.fromJson(loggedUser, LoggedUser.class);
            userId = user.id();
        }
        else
        {
            ErrorLogger.log(TAG, "Trying to get userId from AppSession, but loggedUser is null.");
        }

        return userId;
    }

    @NonNull
    @Override
    public String userName() throws NullPointerException
    {
        String loggedUser = sharedPreferences.getString(LOGGED_USER, null);

        if(loggedUser != null)
        {
            LoggedUser user = gson.fromJson(loggedUser, LoggedUser.class);

            // A stored user whose name is null falls through to the throw below, the same as a
            // missing user.
            if(user.name() != null)
            {
                return user.name();
            }
            else
            {
                ErrorLogger.log(TAG, "Trying to get name from AppSession, but loggedUser is null.");
            }
        }

        throw new NullPointerException("User name is null");
    }

    @NonNull
    @Override
    public HomeMVP.Session getStepSession()
    {
        // The same step session instance is returned for the life of this object.
        return stepSession;
    }
}
