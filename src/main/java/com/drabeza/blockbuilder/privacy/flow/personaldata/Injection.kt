/*
 * Builds the three personal-data presenters by hand, passing in each view along with its
 * collaborators. The download and exclusion presenters both get a PersonalDataModule from
 * providePersonalDataModule, built from the Zendesk URL, app id, client id and context. They also
 * get the application name passed through unchanged. The visualization presenter takes no
 * configuration: it gets a FetchUserPersonalDataUseCase wrapped around providePrivacyModule().
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata

import android.content.Context

import com.drabeza.blockbuilder.privacy.flow.personaldata.domain.usecase.FetchUserPersonalDataUseCase
import com.drabeza.blockbuilder.privacy.flow.personaldata.presenter.PersonalDataDownloadRequestPresenter
import com.drabeza.blockbuilder.privacy.flow.personaldata.presenter.PersonalDataExclusionRequestPresenter
import com.drabeza.blockbuilder.privacy.flow.personaldata.presenter.PersonalDataVisualizationRequestPresenter
import com.drabeza.blockbuilder.privacy.flow.personaldata.view.PersonalDataDownloadRequestView
import com.drabeza.blockbuilder.privacy.flow.personaldata.view.PersonalDataExclusionRequestView
import com.drabeza.blockbuilder.privacy.flow.personaldata.view.PersonalDataVisualizationRequestView
import com.drabeza.blockbuilder.privacy.providePersonalDataModule
import com.drabeza.blockbuilder.privacy.providePrivacyModule

/**
 * Each call asks providePersonalDataModule for a module, so the four Zendesk and context arguments
 * must be valid here.
 */
fun providePersonalDataDownloadRequestPresenter(
    view: PersonalDataDownloadRequestView,
    zendeskUrl: String,
    zendeskAppId: String,
    zendeskClientId: String,
    applicationName: String,
    context: Context
): PersonalDataDownloadRequestPresenter {
    return PersonalDataDownloadRequestPresenter(
        view,
        providePersonalDataModule(zendeskUrl, zendeskAppId, zendeskClientId, context),
        applicationName
    )
}

/**
 * Same wiring as the download presenter; only the presenter type and view type differ.
 */
fun providePersonalDataExclusionRequestPresenter(
    view: PersonalDataExclusionRequestView,
    zendeskUrl: String,
    zendeskAppId: String,
    zendeskClientId: String,
    applicationName: String,
    context: Context
): PersonalDataExclusionRequestPresenter {
    return PersonalDataExclusionRequestPresenter(
        view,
        providePersonalDataModule(zendeskUrl, zendeskAppId, zendeskClientId, context),
        applicationName
    )
}


fun providePersonalDataVisualizationRequestPresenter(
    view: PersonalDataVisualizationRequestView
): PersonalDataVisualizationRequestPresenter {
    // The use case simply forwards to the privacy module, so this presenter never sees the Zendesk
    // settings.
    val fetchUserPersonalDataUseCase = FetchUserPersonalDataUseCase(providePrivacyModule())
    return PersonalDataVisualizationRequestPresenter(view, fetchUserPersonalDataUseCase)
}
