/*
 * Builds a consent presenter for the given view, using the privacy module and the configuration
 * manager from the privacy package's providers.
 */
package com.drabeza.blockbuilder.privacy.flow.consent

import com.drabeza.blockbuilder.privacy.flow.consent.presenter.PrivacyConsentPresenter
import com.drabeza.blockbuilder.privacy.flow.consent.view.PrivacyConsentView
import com.drabeza.blockbuilder.privacy.providePrivacyConfigurationManager
import com.drabeza.blockbuilder.privacy.providePrivacyModule

fun providePrivacyConsentPresenter(view: PrivacyConsentView): PrivacyConsentPresenter {
    return PrivacyConsentPresenter(view, providePrivacyModule(), providePrivacyConfigurationManager())
}
