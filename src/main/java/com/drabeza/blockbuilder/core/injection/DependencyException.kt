package com.drabeza.blockbuilder.core.injection

/**
 * This exception is thrown by the DependencyPool class whenever more than one dependency
 * matches the requested type
 */

internal class DependencyException (message: String) : Exception(message) {

}
