package com.drabeza.blockbuilder.core.errors

/**
 * Thrown by the providers when the dependency they hand out was never added to the pool.
 */
class MissingInitializationError : Throwable(
    "BlockBuilder was not initialized. Please call blockBuilder { ... } before using its modules."
)
