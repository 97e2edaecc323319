package com.drabeza.blockbuilder.core.errors

/**
 * Thrown while initializing BlockBuilder when a step was skipped; the message names the step.
 */
class MissingInitializationStepError(message: String) : Throwable(message)
