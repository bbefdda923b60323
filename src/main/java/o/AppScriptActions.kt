package o

import androidx.compose.runtime.MutableState

/** What an app-script row's callbacks do to the row's state. */
object AppScriptActions {
    /** Sets the shown flag of what the row opened (false: it closes). */
    @JvmStatic
    fun setShown(flag: MutableState<Boolean>, shown: Boolean) {
        flag.value = shown
    }
}
