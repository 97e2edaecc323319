/*
 * Runs the subscription purchase for a screen. onActionClicked checks sign-in on workScheduler
 * and, on viewScheduler, either starts the purchase or asks the view for phone login; a failed
 * check shows the creation error. startPurchase shows loading, connects the billing client and
 * launches the flow for SKU once setup answers OK. A disconnect, or any setup or launch result
 * other than OK, ends through onPurchaseEnded. Because the presenter is the client's restore
 * listener, the purchase outcome arrives in onRestoreResponse. There, on viewScheduler, REGISTERED
 * or RESTORED mark the session PRO and tell the view, and any other value ends the purchase.
 */
package com.cyvitia.showdomilhao.presentation.subscription.presenter

import android.app.Activity
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession
import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.KiwiPurchaseGooglePlayBillingClient
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.impl.KiwiPurchaseGooglePlayBillingClientBuilder
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.types.GoogleBillingResponse
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.types.SubscriptionRestoreResponse
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.listeners.GoogleBillingClientStateListener
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.listeners.PlayRestoreSubscriptionListener
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * The PRO subscription screen: a signed-in user buys the monthly plan on Google Play, which the
 * SDK's billing client registers with Kiwi (the user is then PRO); a user not signed in logs in by
 * phone first.
 */
class SubscriptionPresenter(
        private val authModule: AuthModule,
        billingClientBuilder: KiwiPurchaseGooglePlayBillingClientBuilder,
        private val workScheduler: Scheduler,
        private val viewScheduler: Scheduler
) : PlayRestoreSubscriptionListener {

    interface SubscriptionView {
        fun onSubscriptionCreated()
        fun onSubscriptionRestored()
        fun goBack()
        fun requestPhoneLogin()
        fun showLoading()
        fun hideLoading()
        fun showCreationError()
    }

    private var view: SubscriptionView? = null
    private val disposables = CompositeDisposable()
    /**
     * Registering this presenter as restore listener is what routes the purchase outcome to
     * onRestoreResponse; the module binds the presenter as a singleton, so one client serves every
     * use.
     */
    private val billingClient: KiwiPurchaseGooglePlayBillingClient = billingClientBuilder.setRestoreListener(this).build()

    fun attachView(view: SubscriptionView) {
        this.view = view
    }

    fun onCloseClicked() {
        view?.goBack()
    }

    fun onActionClicked(activity: Activity) {
        disposables.add(authModule.isUserLogged()
                .subscribeOn(workScheduler)
                .observeOn(viewScheduler)
                .subscribe({ logged -> if (logged) startPurchase(activity) else view?.requestPhoneLogin() },
                        { view?.showCreationError() }))
    }

    fun onLoginCancelled() {
        view?.hideLoading()
    }

    fun startPurchase(activity: Activity) {
        view?.showLoading()
        billingClient.startConnection(object : GoogleBillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                onPurchaseEnded(GoogleBillingResponse.SERVICE_DISCONNECTED)
            }

            override fun onBillingSetupFinished(googleBillingResponse: GoogleBillingResponse) {
                // Example: setup OK and launch OK end nothing here, and loading stays up until
                // onRestoreResponse; setup answering another code skips the launch and hands that
                // code to onPurchaseEnded.
                val launched = if (googleBillingResponse == GoogleBillingResponse.OK) {
                    billingClient.launchSubscriptionFlow(activity, SKU)
                } else googleBillingResponse
                // once launched, the purchase comes back through onRestoreResponse
                if (launched != GoogleBillingResponse.OK) onPurchaseEnded(launched)
            }
        })
    }

    override fun onRestoreResponse(googleBillingResponse: GoogleBillingResponse, restoreResponse: Any?, subscription: Any?) {
        // The outcome is moved to viewScheduler so the session flag and view calls run there,
        // whatever thread the client calls back on.
        viewScheduler.scheduleDirect {
            // restoreResponse is typed Any?, so each branch compares it by equality with an enum
            // constant; null or any other value goes to else.
            when (restoreResponse) {
                SubscriptionRestoreResponse.REGISTERED -> {
                    SharedPrefsLoginSession.getInstance().setIsPro(true)
                    view?.onSubscriptionCreated()
                }
                SubscriptionRestoreResponse.RESTORED -> {
                    SharedPrefsLoginSession.getInstance().setIsPro(true)
                    view?.onSubscriptionRestored()
                }
                else -> onPurchaseEnded(googleBillingResponse)
            }
        }
    }

    /** A purchase that made no subscription: a user who cancelled sees the screen again, any other end an error. */
    private fun onPurchaseEnded(googleBillingResponse: GoogleBillingResponse) {
        view?.hideLoading()
        // Only USER_CANCELED skips the error; e.g. SERVICE_DISCONNECTED hides loading and also
        // shows it.
        if (googleBillingResponse != GoogleBillingResponse.USER_CANCELED) view?.showCreationError()
    }

    companion object {
        private const val SKU = "com.cyvitia.showdomilhao.monthly.google.play"
    }
}
