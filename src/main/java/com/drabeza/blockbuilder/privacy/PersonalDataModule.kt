package com.drabeza.blockbuilder.privacy

import com.drabeza.blockbuilder.privacy.domain.entities.UserDataRequest

import k.b.b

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
    fun requestPersonalDataDownload(userDataRequest: UserDataRequest): b

    /**
     * Sends a request to create a personal data exclusion ticket using the Zendesk SDK
     *
     * @param userDataRequest the userDataRequest object used in the request
     * @return a b containing the response
     */
    fun requestPersonalDataExclusion(userDataRequest: UserDataRequest): b

}
