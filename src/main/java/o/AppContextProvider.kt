package o

import android.app.ActivityThread
import android.content.Context

/**
 * Gives the application context to code that has none at hand: the context of the application
 * that the platform created for this process, so nothing has to hand it in first.
 */
class AppContextProvider private constructor() {

    fun get(): Context = ActivityThread.currentApplication().applicationContext

    fun getContext(): Context = get()

    companion object {
        @JvmStatic
        val instance = AppContextProvider()

        fun get(): Context = instance.get()
    }
}
