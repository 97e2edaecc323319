/*
 * Kodein module that binds one SubscriptionPresenter, built from the sign-in module, a billing
 * client builder and two schedulers. The builder takes the application context of whatever Context
 * is bound and the SDK instance held by AppApplication. Work runs on Schedulers.io() and view
 * updates on the Android main thread.
 */
package com.cyvitia.showdomilhao.presentation.subscription.view

import android.content.Context
import com.cyvitia.showdomilhao.AppApplication
import com.cyvitia.showdomilhao.presentation.subscription.presenter.SubscriptionPresenter
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.impl.KiwiPurchaseGooglePlayBillingClientBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

fun subscriptionActivityModule() = Kodein.Module {
    // singleton: every injection from this container gets the same presenter, and with it the same
    // billing client.
    bind<SubscriptionPresenter>() with singleton {
        SubscriptionPresenter(
            provideAuthModule(),
            KiwiPurchaseGooglePlayBillingClientBuilder.create(instance<Context>().applicationContext, AppApplication.getInstance().kiwiSDK),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }
}
