package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

object PlayerPattern {
    /** One feed [PlayerView] for [key], kept while the caller stays in composition with that key. */
    @Composable
    fun rememberPlayerView(key: String): PlayerView {
        val context = LocalContext.current
        return remember(key) { PlayerView(context) }
    }
}
