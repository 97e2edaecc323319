/*
 * Presenter callbacks: toggle loading, then show personal data with extra text, or an error.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.view

import com.drabeza.blockbuilder.privacy.domain.entities.UserPersonalData

interface PersonalDataVisualizationRequestView {

    fun showLoading()

    fun hideLoading()

    fun displayUserPersonalData(personalData: UserPersonalData, extraData: String)

    fun displayErrorFetchingUserPersonalData()
}
