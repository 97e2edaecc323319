package com.drabeza.blockbuilder.privacy

import com.drabeza.blockbuilder.privacy.domain.entities.UserDataRequest

import io.reactivex.Completable

/**
 * Specifies the contract responsible for interacting with the personal data management server
 */
interface PersonalDataModule {

    /**
     * Sends a request to create a personal data download ticket using the Zendesk SDK
     *
     * @param userDataRequest the userDataRequest object used in the request
     * @return a b containing the response
     */
    fun requestPersonalDataDownload(userDataRequest: UserDataRequest): Completable

    /**
     * Sends a request to create a personal data exclusion ticket using the Zendesk SDK
     *
     * @param userDataRequest the userDataRequest object used in the request
     * @return a b containing the response
     */
    fun requestPersonalDataExclusion(userDataRequest: UserDataRequest): Completable

}
