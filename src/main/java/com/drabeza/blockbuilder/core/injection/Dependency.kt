/*
 * Pairs an injected instance with a lookup name so a pool can match entries by type, including
 * subtypes, or by exact name.
 */
package com.drabeza.blockbuilder.core.injection

data class Dependency(
        val instance: Any,
        private val instanceName: String) {

    fun <T> instanceIs(fromClass: Class<T>) = fromClass.isAssignableFrom(instance.javaClass)

    fun instanceNameIs(instanceName: String) = this.instanceName == instanceName
}
