/*
 * Suspends until the coroutine is cancelled, then ends by throwing CancellationException.
 */
package com.prirero.android.spotmanmenu

import kotlinx.coroutines.awaitCancellation

internal suspend fun SpotManMenuComposeFragment.awaitCancel() {
    awaitCancellation()
}
