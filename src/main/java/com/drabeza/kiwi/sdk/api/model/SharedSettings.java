/*
 * Shared counterpart of PrivateSettings: a string map saved whole, with its namespace, by posting
 * it to UserProfileManager.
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
public class SharedSettings extends HashMap<String, String> implements Serializable {

    private static final long serialVersionUID = 3654150205218227303L;

    private transient String namespace;
    private transient Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void saveInBackground() {
        // Context and namespace are transient and unset by default, so both setters must be called
        // before saving, and again after deserialization.
        UserProfileManager.getInstance(context).postSharedSettings(this, namespace);
    }
}
