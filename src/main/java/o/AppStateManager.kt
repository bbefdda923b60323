package o

import android.content.Context

/** The one app-wide state holder, made on first use from the application context. */
class AppStateManager private constructor(val context: Context) {
    companion object {
        @Volatile
        private var instance: AppStateManager? = null

        @JvmStatic
        fun getInstance(context: Context): AppStateManager =
            instance ?: synchronized(this) {
                instance ?: AppStateManager(context.applicationContext ?: context).also { instance = it }
            }
    }
}
