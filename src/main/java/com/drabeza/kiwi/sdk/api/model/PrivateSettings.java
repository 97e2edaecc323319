/*
 * String-to-string settings map that saveInBackground posts as a whole, with its namespace, to
 * UserProfileManager.
 */
package com.drabeza.kiwi.sdk.api.model;

import android.content.Context;

import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import java.io.Serializable;
import java.util.HashMap;

@Keep
@KeepClassMemberNames
public class PrivateSettings extends HashMap<String, String> implements Serializable {

    private static final long serialVersionUID = 3654150205218227303L;

    /**
     * Transient, so namespace and context are lost on serialization and must be set again with the
     * setters before saveInBackground, which passes both to UserProfileManager.
     */
    private transient String namespace;
    private transient Context context;

    /**
     * @param context Application context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Sets the namespace these settings are saved under.
     */
    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * Saves the settings in the background.
     */
    public void saveInBackground() {
        UserProfileManager.getInstance(context).postPrivateSettings(this, namespace);
    }

}
