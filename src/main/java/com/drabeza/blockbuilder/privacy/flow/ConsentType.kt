package com.drabeza.blockbuilder.privacy.flow

/**
 * Types of consent that might happen during a privacy consent flow.
 */
enum class ConsentType {
    /**
     * Listed in the order a consent check can result in, from no prior consent to nothing left to
     * accept.
     */
    FIRST_TIME,
    MUST_UPDATE_PRIVACY_POLICY,
    MUST_UPDATE_TERMS_OF_USE,
    MUST_UPDATE_BOTH,
    ALREADY_CONSENTED
}
