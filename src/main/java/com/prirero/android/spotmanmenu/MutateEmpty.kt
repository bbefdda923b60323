package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import common.FocusableMutex

// Takes the mutex with PreventUserInput and releases it at once, cancelling any holder.
private suspend fun SpotManMenuComposeFragment.mutateEmpty(mutex: FocusableMutex) {
    // Suspends until the mutex grants access, then returns right after the empty body.
    mutex.mutate(MutatePriority.PreventUserInput) { emptyBlock() }
}
