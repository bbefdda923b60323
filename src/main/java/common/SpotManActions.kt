package common

import androidx.compose.material.SnackbarHostState

/** What a spot-man menu action acts through: the menu's snackbar host. */
interface ActionHandler {
    val snackbarHostState: SnackbarHostState
}

/** A spot-man menu action that shows [message] (a translation key) in a snackbar. */
class ShowSnackbarAction(val message: String)
