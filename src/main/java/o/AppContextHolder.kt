/*
 * Each accessor reads common.AppContext's context on every call, keeping no copy.
 */
package o

import android.app.Application
import android.content.Context
import common.AppContext

/** The application context, as set in [AppContext]. */
object AppContextHolder {
    @JvmStatic
    val context: Context
        get() = AppContext.context

    @JvmStatic
    fun context(): Context = AppContext.context

    /**
     * Throws ClassCastException if that context isn't an Application.
     */
    @JvmStatic
    fun getApplication(): Application = AppContext.context as Application
}
