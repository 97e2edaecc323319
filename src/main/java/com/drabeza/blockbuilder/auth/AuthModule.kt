package com.drabeza.blockbuilder.auth

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.drabeza.blockbuilder.auth.domain.entities.AuthCredentialInfo
import com.drabeza.blockbuilder.auth.domain.entities.AuthPlatform
import com.drabeza.blockbuilder.auth.domain.entities.AuthRequestPincodeResponse
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignInResponse
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignUpResponse
import com.drabeza.blockbuilder.auth.domain.entities.InternalAuthPlatform
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Every member that returns Single or Completable is consumed as a stream, so callers get results and errors
 * through subscription rather than return values or thrown exceptions.
 */
interface AuthModule {

    /**
     * Whether the Msisdn Pin Authentication should be disabled for user phones outside Brazil.
     */
    val disableMsisdnPinAuthOutsideBrazil: Boolean

    /**
     * Returns the set of available authentication platforms implemented by [AuthModule].
     *
     * @see InternalAuthPlatform
     */
    val availableAuthPlatforms: Set<InternalAuthPlatform>

    /**
     * Returns a [FacebookAuth] implementation used by [AuthModule] to perform Facebook authentication.
     */
    val facebookAuth: FacebookAuth

    /**
     * Returns a [MsisdnPinAuth] implementation used by [AuthModule] to perform Msisdn Pin authentication.
     */
    val msisdnPinAuth: MsisdnPinAuth

    /**
     * Retrieves the user account information from the Kiwi Game Server.
     */
    fun fetchAccountProfile(): Single<AccountProfile>


    /**
     * Retrieves the user authentication credential information from the Kiwi Game Server.
     */
    fun fetchLoggedUserAuthCredentialInfo(): Single<AuthCredentialInfo>

    /**
     * Retrieves the user authentication platform from the Kiwi Game Server.
     */
    fun fetchLoggedUserAuthPlatform(): Single<AuthPlatform>

    /**
     * Returns an observable with a boolean indicating whether the user is logged on the game.
     */
    fun isUserLogged(): Single<Boolean>

    /**
     * Returns an observable with a boolean indicating whether the user is NOT logged on the game.
     */
    fun isUserNotLogged(): Single<Boolean> = isUserLogged().map { isUserLogged -> !isUserLogged }

    /**
     * Logout from kiwi + facebook.
     *
     * @return A completable that will emit a [LogoutError] error
     * containing the original exception from the FacebookLogoutError or the KiwiLogoutError,
     * @see [LogoutError].
     */
    fun logout(): Completable

    /**
     * Subset of allowed operations performed on a Facebook authentication provider.
     */
    interface FacebookAuth {

        /**
         * Logs in using the App, providing the given [permissions].
         * In order to get the result, it is necessary to forward the activity result to the [postLoginActivityResult] method.
         *
         * @param permissions The [permissions] to be obtained on login.
         * @param activity The [Activity] that this login call was made from.
         *
         * @return An observable that will throw an error if the Authentication went wrong.
         * Check all available errors in [FacebookAuth.KiwiFacebookLoginError]
         */
        fun login(activity: Activity, permissions: Collection<String>): Single<AuthSignInResponse>

        /**
         * Logs in using the App, providing the given [permissions].
         * In order to get the result, it is necessary to forward the activity result to the [postLoginActivityResult] method.
         *
         * @param permissions The [permissions] to be obtained on login.
         * @param fragment The [Fragment] that this login call was made from.
         *
         * @return An observable that will throw an error if the Authentication went wrong.
         * Check all available errors in [FacebookAuth.KiwiFacebookLoginError]
         */
        fun login(fragment: Fragment, permissions: Collection<String>): Single<AuthSignInResponse>

        /**
         * Logs out from Facebook.
         */
        fun logout(): Completable

        /**
         * To get the callback when the login action has completed or any errors has occurred, it is necessary to pass the activity result
         * from the Activity to the AuthModule in order to handle it.
         *
         * @return True if the activity result was handled, false otherwise.
         */
        fun postLoginActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

        /**
         * Thrown through the login stream so callers can inspect the full sign-up or sign-in
         * response that caused the failure.
         */
        sealed class KiwiFacebookLoginError : Throwable() {
            /**
             * @param authSignUpResponse: the full response object of the failed sign up.
             */
            class SignUpError(val authSignUpResponse: AuthSignUpResponse) : KiwiFacebookLoginError()

            /**
             * @param authSignInResponse: the full response object of the failed sign in.
             */
            class SignInError(val authSignInResponse: AuthSignInResponse) : KiwiFacebookLoginError()
        }

    }

    /**
     * Subset of allowed operations performed on a Msisdn Pin authentication provider.
     */
    interface MsisdnPinAuth {

        /**
         * Requests the backend to generate a new pincode for the given [msisdn] number.
         */
        fun requestPincode(msisdn: Long): Single<AuthRequestPincodeResponse>

        /**
         * Retrieves the most recently received pincode for user authentication.
         *
         * @return An observable that emits the last received pincode.
         */
        fun retrieveLastReceivedPincode(): Single<String>


        /**
         * Signs in the user using Msisdn pin authentication.
         *
         * @return An observable with [AuthSignInResponse].
         *
         * @see [KiwiMsisdnLoginError]
         */
        fun signIn(msisdn: Long): Single<AuthSignInResponse>

        /**
         * Signs in the user using Msisdn pin authentication with the given [pincode].
         *
         * @return An observable with [AuthSignInResponse].
         *
         * @see [KiwiMsisdnLoginError]
         */
        fun signIn(msisdn: Long, pincode: String): Single<AuthSignInResponse>

        /**
         * Signs up the user calling the Kiwi method for Msisdn Pin Sign Up with the given [pincode].
         *
         * @return An observable with [AuthSignUpResponse].
         */
        fun signUp(msisdn: Long, pincode: String): Single<AuthSignUpResponse>

        /**
         * Signs up the user calling the Kiwi method for Msisdn Pin Sign Up.
         *
         * @return An observable with [AuthSignUpResponse].
         */
        fun signUp(msisdn: Long): Single<AuthSignUpResponse>

        /**
         * Check if the given [msisdn] phone number already has an account.
         */
        fun checkMsisdnExists(msisdn: Long): Single<Boolean>

        /**
         * Carries the CheckCredentialExistsStatus so callers can tell which check result ended the
         * flow.
         */
        sealed class KiwiMsisdnLoginError : Throwable() {
            class CheckMsisdnError(val status: CheckCredentialExistsStatus) : KiwiMsisdnLoginError()
        }
    }

    /**
     * Possible logout authentication errors that can occur on trying to log out a user.
     */
    sealed class LogoutError : Throwable() {
        /**
         * Each logout failure is a distinct subclass so callers can branch on it with an
         * exhaustive when.
         */
        class UserNotLoggedIn: LogoutError()
        class UnknownError: LogoutError()
        /**
         * Wraps the cause from the Facebook side; the Kiwi side is kept separate in
         * KiwiLogoutError so the two can be told apart.
         */
        class FacebookLogoutError(val error: Throwable): LogoutError()
        class KiwiLogoutError(val error: Throwable): LogoutError()
    }

    /**
     * The name equals its own value, so it can serve as a unique lookup key wherever it is used.
     */
    companion object {
        const val ACCOUNT_CONTEXT_DEPENDENCY_INSTANCE_NAME = "ACCOUNT_CONTEXT_DEPENDENCY_INSTANCE_NAME"
    }
}
