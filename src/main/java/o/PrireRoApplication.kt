package o

import android.app.Application
import common.AppContext

/**
 * The app's Application: it holds the one instance that the code reaches as
 * `PrireRoApplication.instance`, and sets the application context for [AppContext].
 */
open class PrireRoApplication : Application() {
    companion object {
        lateinit var instance: PrireRoApplication
    }

    /** Sets the application context for [AppContext] again before a task uses it (ThemeHelper's image tasks). */
    fun prepare() {
        AppContext.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContext.init(this)
    }
}
