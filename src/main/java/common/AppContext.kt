package common

import android.content.Context

/** Holds the application context; the Application sets it when it starts. */
object AppContext {
    @JvmStatic
    lateinit var context: Context
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun current(): Context = context
}
