package o

import androidx.compose.foundation.gestures.animateScrollBy

// Animates the scroll position by the distance left to the given offset
internal suspend fun spacedByCoroutine(
    spacedByState: SpacedByState,
    spaceOffset: Int
) {
    // Scrolls by the remaining difference, so the current value is subtracted first.
    spacedByState.scrollPosition.animateScrollBy(
        (spaceOffset - spacedByState.scrollPosition.value).toFloat(),
        SpringSpec()
    )
}
