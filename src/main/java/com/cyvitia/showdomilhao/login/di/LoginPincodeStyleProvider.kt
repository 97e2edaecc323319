/*
 * Builds a Kodein module for a PIN screen that binds one presenter per injector, made from the
 * given view and the phone-PIN auth module.
 */
package com.cyvitia.showdomilhao.login.di

import com.cyvitia.showdomilhao.login.LoginPincodeView
import com.cyvitia.showdomilhao.login.presenter.LoginPincodePresenter
import com.drabeza.blockbuilder.auth.provideMsisdnPinAuth
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton

object LoginPincodeStyleProvider {

    fun provide(view: LoginPincodeView) = Kodein.Module {
        bind<LoginPincodePresenter>() with singleton { LoginPincodePresenter(view, provideMsisdnPinAuth()) }
    }
}
