/*
 * Translates the action's message through the fragment's trHelper and shows it as a short
 * snackbar.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.material.SnackbarDuration
import common.ActionHandler
import common.ShowSnackbarAction

private suspend fun ActionHandler.showSnackbar(fragment: SpotManMenuComposeFragment, action: ShowSnackbarAction) {
    // The null action label means no button.
    snackbarHostState.showSnackbar(
        fragment.trHelper.translate(action.message),
        null,
        SnackbarDuration.Short
    )
}
