package o

import com.prirero.android.models.AppScriptInfo

/** An app-script row's state: the id that its callbacks are given, and its script entries. */
open class FloatToken(val id: String) {
    /** One entry of the row: the script that it runs. */
    class ScriptEntry(val appScript: AppScriptInfo)
}
