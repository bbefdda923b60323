package o

import android.content.Context
import com.datadog.android.core.model.NetworkInfo

/** Watches the connection of a context between register and unregister and gives the latest state. */
interface NetworkInfoSource {
    fun register(context: Context)

    fun unregister(context: Context)

    fun getLatestNetworkInfo(): NetworkInfo
}
