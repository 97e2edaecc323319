/*
 * Exception with no message or cause, for a failed load of shared settings.
 */
package com.drabeza.blockbuilder.rxkiwi.errors

class FailedToRetrieveSharedSettings : Throwable()
