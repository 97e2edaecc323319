package shared.android.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /**
     * True when the device has an active network that is connected or connecting.
     */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        // A missing or differently typed service gives false here rather than a cast failure.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // With no active network the chain yields null, which is not true, so false.
        return connectivityManager?.activeNetworkInfo?.isConnectedOrConnecting == true
    }
}
