/*
 * Asks a view to start a floating action mode and returns it.
 */
package o

import android.view.ActionMode
import android.view.View

object ActionModeStarter {
    @JvmStatic
    fun start(view: View, callback: ActionMode.Callback): ActionMode? {
        return view.startActionMode(callback, ActionMode.TYPE_FLOATING)
    }
}
