package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import java.util.concurrent.atomic.AtomicBoolean

abstract class TrackedBroadcastReceiver : BroadcastReceiver() {
    private val registered = AtomicBoolean(false)

    /**
     * Registers this receiver for the supplied intent [filter] and marks it as registered.
     */
    fun register(context: Context, filter: IntentFilter): Intent? {
        val intent = context.registerReceiver(this, filter)
        // Set only after registerReceiver returns, so a failed registration leaves the flag false.
        registered.set(true)
        return intent
    }

    /**
     * Unregisters the receiver if it has really been registered before.
     */
    fun unregister(context: Context) {
        // compareAndSet lets one call through; repeated calls or calls before register never reach
        // unregisterReceiver.
        if (registered.compareAndSet(true, false))
            context.unregisterReceiver(this)
    }
}
