package common

import android.content.Context

/** The application context, as set in [AppContext]. */
object AppContextHolder {
    @get:JvmName("context")
    val context: Context
        get() = AppContext.context

    @JvmStatic
    fun getContext(): Context = AppContext.context
}
