/*
 * Lets the Facebook Graph reply handler report back to the presenter, with the token and profile
 * fields on success or a string resource id on failure.
 */
package com.cyvitia.showdomilhao.login.presenter;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

interface FacebookLoginCallback
{
    void onSuccess(@Nullable String faceToken,
                   @Nullable String name,
                   @Nullable String email,
                   @Nullable String id,
                   @Nullable String birthday,
                   @Nullable String gender);
    void onError(@StringRes int message);
}
