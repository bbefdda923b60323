/*
 * Models a value that changes over time: callers read it at a time either as the typed value or as
 * a vector through the converter, and ask whether it has finished or never ends. The nested
 * CompleterCallback is a CallbackToFutureAdapter.Resolver. It hands the future's completer to a
 * holder, which can complete the future later. Its companion checks whether any installed activity
 * resolves an intent aimed at TargetActivity.
 */
package o

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.concurrent.futures.CallbackToFutureAdapter

interface ValueHolder<T, V : ValueVector> {

    fun finalValue(): T

    fun converter(): ValueConverter<T, V>

    fun vectorAt(time: Long): V

    fun isEndless(): Boolean

    fun duration(): Long

    fun valueAt(time: Long): T

    fun isDoneAt(time: Long): Boolean

    /**
     * Resolver for [CallbackToFutureAdapter] that hands the
     * [CallbackToFutureAdapter.Completer] over to the given holder.
     */
    class CompleterCallback internal constructor() : CallbackToFutureAdapter.Resolver<Any> {
        /**
         * holder must be set before attachCompleter runs, or the !! throws NullPointerException.
         */
        @JvmField
        var holder: ResultWaiter.CompleterHolder? = null

        constructor(holder: ResultWaiter.CompleterHolder?) : this() {
            this.holder = holder
        }

        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
            holder!!.completer = completer

            // This value is used for debugging messages by designating the tag specified in
            // Future.toString()
            return "waitFor3AResult"
        }

        companion object {
            /**
             * Returns whether an activity can handle an intent for [TargetActivity].
             */
            @JvmStatic
            @Deprecated("")
            fun isActivityAvailable(context: Context): Boolean {
                // Below API 16 the check returns false without querying the package manager.
                if (Build.VERSION.SDK_INT < 16) {
                    return false
                }
                val intent = Intent(context, TargetActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // An empty result means no activity matches; the absence is recorded and then
                // reported, in that order, before false is returned.
                if (context.packageManager.queryIntentActivities(intent, 0).size == 0) {
                    LaunchState.recordMissing()
                    LaunchState.notifyMissing()
                    return false
                }
                return true
            }
        }
    }
}
