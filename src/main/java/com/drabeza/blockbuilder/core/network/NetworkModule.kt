package com.drabeza.blockbuilder.core.network

/**
 * Reports the device's network state to callers.
 */
interface NetworkModule {
    /**
     * Return the if the run-time device is connected to a network.
     * @return true if connected to a network, false otherwise.
     */
    fun isConnectedToNetwork(): Boolean

    /**
     * Return how the run-time device is connected.
     * @return the network connection type.
     * @see NetworkConnectionType
     **/
    val networkConnectionType: NetworkConnectionType

    /**
     * DISCONNECTED also covers connection types that are neither Wi-Fi nor mobile.
     */
    enum class NetworkConnectionType {MOBILE_DATA, WIFI, DISCONNECTED}
}
