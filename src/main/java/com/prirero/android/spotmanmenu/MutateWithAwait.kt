package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import common.FocusableMutex

// Keeps the mutex held with PreventUserInput until the coroutine is cancelled.
private suspend fun SpotManMenuComposeFragment.mutateWithAwait(mutex: FocusableMutex) {
    // awaitCancel never returns, so this call never completes normally.
    mutex.mutate(MutatePriority.PreventUserInput) { awaitCancel() }
}
