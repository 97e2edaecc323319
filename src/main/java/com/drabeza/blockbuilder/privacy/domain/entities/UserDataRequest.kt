/*
 * Pairs an email address with an application name as one immutable value.
 */
package com.drabeza.blockbuilder.privacy.domain.entities

data class UserDataRequest(val email: String, val applicationName: String)
