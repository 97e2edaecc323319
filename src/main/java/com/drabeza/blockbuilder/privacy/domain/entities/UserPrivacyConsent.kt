/*
 * Ties account information to iOS and Android consent sets for persistence.
 */
package com.drabeza.blockbuilder.privacy.domain.entities

import com.drabeza.blockbuilder.persistence.BasePersistenceModel

/**
 * Only account_information has a default; ios and android must be passed and may be null.
 */
data class UserPrivacyConsent(val account_information: AccountInformation = AccountInformation(), val ios: PlatformConsents?, val android: PlatformConsents?) : BasePersistenceModel
