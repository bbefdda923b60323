package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app-wide scope of the data sources' calls: on the main thread, outliving any screen. */
object AppScopes {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
