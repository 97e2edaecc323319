/*
 * Declares RxJava-wrapped Facebook login and logout, with Activity and Fragment overloads for read
 * or publish permission requests.
 */
package com.drabeza.blockbuilder.auth.facebook

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.login.LoginResult
import io.reactivex.Completable
import io.reactivex.Single

interface FacebookLoginHelper {

    /**
     * Each login Single emits the LoginResult once the login flow reports back.
     */
    fun logInWithPublishPermissions(activity: Activity, permissions: Collection<String>): Single<LoginResult>

    fun logInWithPublishPermissions(fragment: Fragment, permissions: Collection<String>): Single<LoginResult>

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>): Single<LoginResult>

    fun logInWithReadPermissions(fragment: Fragment, permissions: Collection<String>): Single<LoginResult>

    fun logOut(): Completable

    /**
     * The host must forward its activity results here so a pending login can finish; the flag
     * reports the CallbackManager's answer.
     */
    fun postLoginActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

}
