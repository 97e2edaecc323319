/*
 * Singleton that turns the LoginManager's callback flow into RxJava Singles. Each login call drops
 * any pending callback, creates a fresh PublishSubject, CallbackManager and LoginCallback,
 * registers them, and starts the login only on subscription. postLoginActivityResult routes the
 * host's activity result through the CallbackManager into the subject, then clears the
 * registration. Only one login can be pending, since its state lives in two shared fields.
 */
package com.drabeza.blockbuilder.auth.facebook

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

object FacebookLoginHelperImpl : FacebookLoginHelper {

    private val loginManager: LoginManager by lazy { LoginManager.getInstance() }

    /**
     * Set together by wrapLoginManagerMethodWithSingle and reset together by clearCallback.
     */
    private var loginCallback: LoginCallback? = null

    private var callbackManager: CallbackManager? = null

    private class LoginCallback(private val publishSubject: PublishSubject<LoginResult>)
        : FacebookCallback<LoginResult> {

        /**
         * Completing without a value makes a still-waiting Single from a superseded login fail
         * with NoSuchElementException via singleOrError.
         */
        fun finish() {
            publishSubject.onComplete()
        }

        override fun onCancel() {
            publishSubject.onError(
                UserCanceledFacebookLogin()
            )
        }

        override fun onError(error: FacebookException?) {
            publishSubject.onError(
                error ?: FacebookReturnedNullError()
            )
        }

        override fun onSuccess(result: LoginResult?) {
            if (result != null) {
                publishSubject.onNext(result)
            }
            // A null result completes with no item, which singleOrError turns into an error.
            publishSubject.onComplete()
        }

    }

    private fun clearCallback() {
        loginCallback?.finish()
        callbackManager?.let {
            loginManager.unregisterCallback(it)
        }
        loginCallback = null
        callbackManager = null
    }

    private fun wrapLoginManagerMethodWithSingle(performAction: LoginManager.() -> Unit): Single<LoginResult> {
        clearCallback()
        val publishSubject = PublishSubject.create<LoginResult>()
        loginCallback = LoginCallback(publishSubject)
        callbackManager = CallbackManager.Factory.create()
        loginManager.registerCallback(callbackManager, loginCallback)
        // Launching the login from doOnSubscribe attaches the subscriber to the subject before any
        // callback can emit.
        return publishSubject.doOnSubscribe { loginManager.performAction() }.singleOrError()
    }

    override fun logInWithPublishPermissions(
        activity: Activity,
        permissions: Collection<String>
    ): Single<LoginResult> = wrapLoginManagerMethodWithSingle {
        loginManager.logInWithPublishPermissions(activity, permissions)
    }

    override fun logInWithPublishPermissions(
        fragment: Fragment,
        permissions: Collection<String>
    ): Single<LoginResult> = wrapLoginManagerMethodWithSingle {
        loginManager.logInWithPublishPermissions(fragment, permissions)
    }

    override fun logInWithReadPermissions(
        activity: Activity,
        permissions: Collection<String>
    ): Single<LoginResult> = wrapLoginManagerMethodWithSingle {
        loginManager.logInWithReadPermissions(activity, permissions)
    }

    override fun logInWithReadPermissions(
        fragment: Fragment,
        permissions: Collection<String>
    ): Single<LoginResult> = wrapLoginManagerMethodWithSingle {
        loginManager.logInWithReadPermissions(fragment, permissions)
    }

    override fun logOut(): Completable {
        return Completable.fromAction {
            loginManager.logOut()
        }
    }

    override fun postLoginActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Yields false with no login pending; otherwise the registration is cleared after
        // forwarding, whether the CallbackManager returned true or false.
        val result = callbackManager?.onActivityResult(requestCode, resultCode, data)
        return result?.also {
            clearCallback()
        } ?: false
    }

}
