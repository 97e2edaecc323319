/*
 * Kodein module that binds one ErrorReportPresenter per container. Its argument is the feedback
 * part of an SDK instance built with the Context bound in Kodein.
 */
package com.cyvitia.showdomilhao.ui.errorreport.di

import android.content.Context
import com.cyvitia.showdomilhao.ui.errorreport.presenter.ErrorReportPresenter
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

object ErrorReportStyleProvider {

    fun provide() = Kodein.Module {
        bind<ErrorReportPresenter>() with singleton {
            ErrorReportPresenter(KiwiSDKBuilder.create().withContext(instance<Context>()).build().feedback())
        }
    }
}
