/*
 * Renders a script's info section in Compose, while also acting as a LogEventHandler whose
 * callbacks do nothing. The static write function reads a ScriptState and draws a centered,
 * full-width column holding an optional image and an optional subtitle. Clicks are passed back
 * through onClickScript.
 */
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.datadog.android.log.model.LogEvent
import com.prirero.android.models.AppScriptInfo

internal class ScriptInfoSection : LogEventHandler {

    /**
     * Both handler callbacks are empty, so incoming events are dropped and a reset has no effect.
     */
    override fun onEvent(
        event: EventSink<LogEvent>,
        other: EventSink<Any>,
    ) {
    }

    override fun onReset() {
    }

    companion object {

        @JvmStatic
        @Composable
        fun write(
            state: ScriptState,
            onClickScript: (title: String, info: AppScriptInfo) -> Unit,
        ) {
            // The section only reacts to clicks when script info is present.
            val clickModifier = when (val info = state.info) {
                null -> Modifier
                else -> Modifier.clickable {
                    // The callback receives state.name, not the title, along with the non-null
                    // info captured by the when branch.
                    onClickScript(state.name, info)
                }
            }

            // Because clickable is appended after padding, taps on the 16 dp padding fall outside
            // the clickable area.
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp).then(clickModifier),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title is never shown as text: it feeds resolveImageUrl and serves as the
                // image's content description.
                state.title?.let { title ->
                    Image(
                        painter = rememberImagePainter(data = resolveImageUrl(title)),
                        contentDescription = title,
                        modifier = Modifier.size(120.dp),
                    )
                }

                // With both title and subtitle null, the column is drawn empty.
                state.subtitle?.let { subtitle ->
                    Text(text = subtitle)
                }
            }
        }
    }
}
