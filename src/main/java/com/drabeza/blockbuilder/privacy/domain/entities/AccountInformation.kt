/*
 * Holds an account's reassignable credential key and a deletion flag.
 */
package com.drabeza.blockbuilder.privacy.domain.entities

data class AccountInformation(var credential_key: String = "", val is_deleted: Boolean = false)
