/*
 * Zero-argument action that first sets the shown flag to false through AppScriptActions, then
 * passes the token's id and the entry's app script to the callback.
 */
package o

import androidx.compose.runtime.MutableState
import com.prirero.android.models.AppScriptInfo

internal class RevokeTokenTask(
    private val callback: (String, AppScriptInfo) -> Unit,
    private val state: FloatToken,
    private val info: FloatToken.ScriptEntry,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        AppScriptActions.setShown(flag, false)
        callback(state.id, info.appScript)
    }

}
