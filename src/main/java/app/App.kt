package app

import android.content.Context
import o.AppContextProvider

/** The application context, for code in this package that has none at hand. */
object App {
    val context: Context get() = AppContextProvider.get()
}
