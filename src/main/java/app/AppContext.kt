package app

import android.content.Context

/** The application context, as set in [common.AppContext]. */
object AppContext {
    @JvmStatic
    fun getCurrent(): Context = common.AppContext.context
}
