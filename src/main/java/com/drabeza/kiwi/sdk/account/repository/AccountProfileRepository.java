/*
 * Stores one AccountProfile as JSON in the private SharedPreferences file kiwi_local_preferences
 * under the key ACCOUNT_PROFILE, using JsonUtils both ways.
 */
package com.drabeza.kiwi.sdk.account.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.util.JsonUtils;

public class AccountProfileRepository {

    public enum AccountProfileKey {
        ACCOUNT_PROFILE
    }

    private final Context context;
    private final SharedPreferences preferences;

    public AccountProfileRepository(final Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing was saved under the key.
     */
    public AccountProfile loadAccountProfile(){
        AccountProfile accountProfile = null;

        String accountProfileToStr = this.preferences.getString(AccountProfileKey.ACCOUNT_PROFILE.name(), null);
        if(null != accountProfileToStr){
            accountProfile = JsonUtils.readValue(accountProfileToStr, AccountProfile.class);
        }

        return accountProfile;
    }

    public void saveAccountProfile(AccountProfile accountProfile){
        String accountProfileToStr = JsonUtils.writeValueAsString(accountProfile);
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // load sees the new value.
        this.preferences.edit().putString(AccountProfileKey.ACCOUNT_PROFILE.name(), accountProfileToStr).apply();
    }


}
