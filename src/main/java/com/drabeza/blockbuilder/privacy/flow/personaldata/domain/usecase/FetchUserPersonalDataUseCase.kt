/*
 * Returns PrivacyModule's fetchUserPersonalData() Single unchanged, adding no scheduling or error
 * handling, so callers must subscribe and handle errors themselves.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.domain.usecase

import com.drabeza.blockbuilder.privacy.PrivacyModule
import com.drabeza.blockbuilder.privacy.domain.entities.UserPersonalData

import io.reactivex.Single

class FetchUserPersonalDataUseCase(private val privacyModule: PrivacyModule) {

    fun execute(): Single<UserPersonalData> {
        return privacyModule.fetchUserPersonalData()
    }
}
