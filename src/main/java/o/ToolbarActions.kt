/*
 * Reports text toolbar status and shows or hides a menu whose copy, paste, cut and select-all
 * actions are optional.
 */
package o

import androidx.compose.ui.platform.TextToolbarStatus

interface ToolbarActions {
    fun status(): TextToolbarStatus
    fun showMenu(
        target: KeyInputTarget,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?,
    )

    fun hideMenu()
}
