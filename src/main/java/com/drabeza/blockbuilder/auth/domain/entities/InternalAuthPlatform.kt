/*
 * Closed pair of auth platform kinds carrying no data or name.
 */
package com.drabeza.blockbuilder.auth.domain.entities

sealed class InternalAuthPlatform {
    class MsisdnPin : InternalAuthPlatform()
    class Facebook : InternalAuthPlatform()
}
