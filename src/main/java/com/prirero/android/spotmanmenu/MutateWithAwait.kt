package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex

// Keeps the mutex held with PreventUserInput until the coroutine is cancelled.
private suspend fun SpotManMenuComposeFragment.mutateWithAwait(mutex: MutatorMutex) {
    // awaitCancel never returns, so this call never completes normally.
    mutex.mutate(MutatePriority.PreventUserInput) { awaitCancel() }
}
