/*
 * Supplies a shared composable that draws the swipe-refresh indicator, passing its state and
 * trigger distance straight through.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.prirero.android.helpers.Themer

/**
 * Theme color is read on each composition, not captured when the object is created.
 */
object ErrorTokenRow {
    // Swipe-refresh indicator whose content is tinted with the theme color
    val indicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTrigger ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTrigger,
            contentColor = Color(Themer.getThemeColor())
        )
    }
}
