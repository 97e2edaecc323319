package com.drabeza.kiwi.sdk.util.action;

import android.content.Context;

import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

/**
 * App intent actions constants.
 */
@KeepClassMemberNames
public enum KiwiAction {
    KIWI_INSTALL_SUCCESS,
    KIWI_NOTIFICATION_EVENT,
    KIWI_PUSH_TOKEN_RECEIVED;

    /**
     * Gets the action full name. The action name is based on the format ${package.name}.KiwiAction.name()
     *
     * @param context the context.
     * @return the full action name.
     */
    public String getAction(Context context) {
        // For example, package app.pkg gives app.pkg.KIWI_INSTALL_SUCCESS. Renaming a constant
        // changes the action string that receivers must match.
        return context.getPackageName() + "." + this.name();
    }

}
