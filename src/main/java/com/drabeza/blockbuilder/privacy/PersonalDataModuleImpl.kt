/*
 * Files personal-data download and exclusion tickets through the Zendesk Support SDK. Construction
 * initializes the SDK singletons. Each request method returns a Completable that does its work
 * only on subscription. That work sets an anonymous identity from the request's email and gathers
 * the user's ids with blocking calls. It then fills localized subject, description and tags, and
 * hands them to createRequest, which turns the SDK callback into completion or error. When an
 * optional id cannot be read, a localized placeholder chosen by login state is used instead, so
 * the ticket is still sent.
 */
package com.drabeza.blockbuilder.privacy

import android.content.Context

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.privacy.domain.entities.UserDataRequest
import com.drabeza.blockbuilder.privacy.util.removeSpaces
import com.drabeza.blockbuilder.rxkiwi.RxKiwiServices
import com.drabeza.blockbuilder.rxkiwi.RxKiwiUserManagement

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback

import zendesk.core.AnonymousIdentity
import zendesk.core.Identity
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.Support

/**
 * Contains an implementation of [PersonalDataModule]
 */
class PersonalDataModuleImpl(
        zendeskUrl: String,
        zendeskAppId: String,
        zendeskClientId: String,
        private val context: Context,
        private val authModule: AuthModule,
        private val rxKiwiUserManagement: RxKiwiUserManagement,
        private val rxKiwiServices: RxKiwiServices
) : PersonalDataModule {

    /**
     * Support is initialized with the already initialized Zendesk singleton, so this order must be
     * kept.
     */
    init {
        // initializes a Zendesk instance
        Zendesk.INSTANCE.init(context, zendeskUrl, zendeskAppId, zendeskClientId)
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }

    /**
     * Bridges the callback API to Rx: success completes and ignores the returned Request, failure
     * emits an error, and a null provider fails at once.
     */
    private fun createRequest(
            subject: String,
            description: String,
            tags: List<String>,
            emitter: CompletableEmitter) {
        // Safe calls make the provider null if either step returns null, which leads to the else
        // branch instead of a crash.
        val provider = Support.INSTANCE.provider()?.requestProvider()
        val request = CreateRequest().apply {
            this.setSubject(subject)
            this.description = description
            this.tags = tags
        }

        if (provider != null) {
            provider.createRequest(request, object : ZendeskCallback<Request>() {

                override fun onError(error: ErrorResponse?) {
                    // Both the error and its reason may be null; either case falls back to the
                    // fixed message.
                    val exception = Exception(error?.reason ?: "Error creating request")
                    emitter.onError(exception)
                }

                override fun onSuccess(`object`: Request?) {

                    emitter.onComplete()
                }
            })
        }
        else {
            emitter.onError(Exception("Failed to initialize Zendesk SDK"))
        }
    }

    /**
     * Blocks on the logged-in platform; it is called from catch blocks, so an exception here
     * leaves the caller's fallback and propagates.
     */
    private fun fetchAuthPlatformName(): String {
        return authModule.fetchLoggedUserAuthPlatform().blockingGet().name
    }

    /**
     * A null facebookId is turned into an exception so the same catch handles both an absent id
     * and a failed lookup.
     */
    private fun fetchFacebookId(): String {
        return try {
            authModule.fetchLoggedUserAuthCredentialInfo().blockingGet().facebookId
                    ?: throw NullPointerException("facebookId is null - maybe user is not logged with facebook")
        } catch (e: Exception) {
            if (isUserLogged()) {
                context.getString(R.string.privacy_error_fetching_facebook_id_value, fetchAuthPlatformName())
            } else {
                context.getString(R.string.privacy_error_user_not_logged_facebook_value)
            }
        }
    }

    private fun isUserLogged() = authModule.isUserLogged().blockingGet()

    /**
     * The identity is set on the SDK singleton, so it stays in effect for later requests from any
     * instance.
     */
    private fun setUserIdentity(request: UserDataRequest) {
        val anonymousIdentity: Identity = AnonymousIdentity.Builder().apply {
            this.withEmailIdentifier(request.email)
        }.build()

        Zendesk.INSTANCE.setIdentity(anonymousIdentity)
    }

    /**
     * Unlike the other lookups, a null profile, info or UUID yields an empty string; only an
     * exception yields a placeholder.
     */
    private fun tryToFetchAccountId(): String {
        return try {
            authModule.fetchAccountProfile().blockingGet()?.accountInfo?.accountUUID?.toString() ?: ""
        } catch (e: Exception) {
            if (isUserLogged()) {
                context.getString(R.string.privacy_error_fetching_account_id_value)
            } else {
                context.getString(R.string.privacy_user_not_logged_account_id_value)
            }
        }
    }

    /**
     * Same pattern as fetchFacebookId: null or failure gives a placeholder, with the platform name
     * only when the user is logged in.
     */
    private fun tryToFetchMsisdn(): String {
        return try {
            authModule.fetchLoggedUserAuthCredentialInfo().blockingGet().msisdn?.toString()
                    ?: throw NullPointerException("msisdn is null - maybe user is not logged with msisdn")
        } catch (e: Exception) {
            if (isUserLogged()) {
                context.getString(R.string.privacy_error_fetching_msisdn_value, fetchAuthPlatformName())
            } else {
                context.getString(R.string.privacy_error_user_not_logged_msisdn_value)
            }
        }
    }

    /**
     * Nothing runs until subscription, and each subscription repeats every step, including setting
     * the identity, on the subscribing thread.
     */
    override fun requestPersonalDataDownload(userDataRequest: UserDataRequest): Completable {
        return Completable.create(CompletableOnSubscribe { emitter ->
            setUserIdentity(userDataRequest)

            // These two blocking reads are not wrapped in try/catch, unlike the three lookups
            // after them.
            val userId = rxKiwiUserManagement.retrieveLocalUserId().blockingGet()
            val kiwiId = rxKiwiUserManagement.retrieveLocalAppInstallid().blockingGet()
            val accountId = tryToFetchAccountId()
            val facebookId = fetchFacebookId()
            val msisdn = tryToFetchMsisdn()

            val subject = context.getString(R.string.download_request_subject, userDataRequest.applicationName)

            // Format arguments are positional (email, userId, accountId, kiwiId, facebookId,
            // msisdn), so the string resource's placeholders must follow this order.
            val description = context.getString(
                    R.string.download_request_description,
                    userDataRequest.email,
                    userId,
                    accountId,
                    kiwiId,
                    facebookId,
                    msisdn
            )

            // asList gives a fixed-size view of the array, so it is copied into a mutable list
            // before the application tag is appended.
            val tags = context.resources.getStringArray(R.array.privacy_download_request_tags).asList().toMutableList()
            tags.add(userDataRequest.applicationName.removeSpaces())

            createRequest(subject, description, tags, emitter)
        })
    }

    /**
     * Follows the download flow step by step; only the subject and description resources differ,
     * and it uses the same tag array.
     */
    override fun requestPersonalDataExclusion(userDataRequest: UserDataRequest): Completable {
        return Completable.create(CompletableOnSubscribe { emitter ->
            setUserIdentity(userDataRequest)

            val userId = rxKiwiUserManagement.retrieveLocalUserId().blockingGet()
            val kiwiId = rxKiwiUserManagement.retrieveLocalAppInstallid().blockingGet()
            val accountId = tryToFetchAccountId()
            val facebookId = fetchFacebookId()
            val msisdn = tryToFetchMsisdn()

            val subject = context.getString(R.string.exclusion_request_subject, userDataRequest.applicationName)

            val description = context.getString(
                    R.string.exclusion_request_description,
                    userDataRequest.email,
                    userId,
                    accountId,
                    kiwiId,
                    facebookId,
                    msisdn
            )

            val tags = context.resources.getStringArray(R.array.privacy_download_request_tags).asList().toMutableList()
            tags.add(userDataRequest.applicationName.removeSpaces())

            createRequest(subject, description, tags, emitter)
        })
    }
}
