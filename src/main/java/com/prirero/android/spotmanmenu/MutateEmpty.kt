package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex

// Takes the mutex with PreventUserInput and releases it at once, cancelling any holder.
private suspend fun SpotManMenuComposeFragment.mutateEmpty(mutex: MutatorMutex) {
    // Suspends until the mutex grants access, then returns right after the empty body.
    mutex.mutate(MutatePriority.PreventUserInput) { emptyBlock() }
}
