/*
 * Answers connectivity questions from the given Context. The connection type is read from
 * ConnectivityManager's active network on every access, while the connected check is delegated to
 * NetworkUtils.
 */
package com.drabeza.blockbuilder.core.network

import android.content.Context
import android.net.ConnectivityManager
import com.drabeza.blockbuilder.core.network.NetworkModule.NetworkConnectionType
import shared.android.utils.NetworkUtils

internal class NetworkModuleImpl(val context: Context) : NetworkModule {

    override val networkConnectionType: NetworkConnectionType
        get() {
            val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val activeNetwork = connManager?.activeNetworkInfo

            // All of these map to DISCONNECTED: a missing ConnectivityManager, no active network,
            // a network that is neither connected nor connecting, or any type other than Wi-Fi or
            // mobile.
            return if (activeNetwork == null) {
                NetworkConnectionType.DISCONNECTED
            } else if (activeNetwork.isConnectedOrConnecting) {
                when (activeNetwork.type) {
                    ConnectivityManager.TYPE_WIFI -> NetworkConnectionType.WIFI
                    ConnectivityManager.TYPE_MOBILE -> NetworkConnectionType.MOBILE_DATA
                    else -> NetworkConnectionType.DISCONNECTED
                }
            } else NetworkConnectionType.DISCONNECTED
        }

    override fun isConnectedToNetwork(): Boolean = NetworkUtils.isNetworkConnected(context)

}
