/*
 * Routes the security screen's buttons. Home finishes with a result, and each data button checks
 * the login state before opening its request or showing its warning.
 */
package com.cyvitia.showdomilhao.mvp.security.impl

import com.cyvitia.showdomilhao.mvp.security.SecurityPresenter
import com.cyvitia.showdomilhao.mvp.security.SecurityView
import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.provideAuthModule

/**
 * The personal data requests need a signed-in user: without one the screen only warns.
 */
class SecurityPresenterImpl(
        private val view: SecurityView,
        private val authModule: AuthModule = provideAuthModule()
) : SecurityPresenter {

    override fun start() {
        view.setupToolbar()
    }

    override fun onHomeSelected() {
        view.finishWithResult()
    }

    override fun onDownloadClicked() {
        // blockingGet waits on the calling thread for the login answer, so the click is handled
        // only after that answer arrives.
        if (authModule.isUserLogged().blockingGet()) view.openDataDownload() else view.showDownloadWarning()
    }

    override fun onExclusionClicked() {
        if (authModule.isUserLogged().blockingGet()) view.openDataExclusion() else view.showExclusionWarning()
    }
}
