/*
 * Renders one clickable Compose row for a script entry: an optional small remote icon followed by
 * an optional label, both read from the StateScope passed in. Tapping the row hands the item's
 * code and scriptInfo to the caller's callback, so the composable holds no state of its own.
 */
package app

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.prirero.android.models.AppScriptInfo

class ScriptItemView : UiComponent.Renderer {

    companion object {
        /**
         * JvmStatic also exposes this composable as a static method on the class itself.
         */
        @Composable
        @JvmStatic
        fun ScriptItem(
            scriptItem: StateScope,
            clickAction: (code: String, scriptInfo: AppScriptInfo) -> Unit,
        ) {
            // Padding comes before clickable in the modifier chain, so taps on the 16, 16 and 12
            // dp margins do not reach clickAction; only the inner content does.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                    .clickable { clickAction.invoke(scriptItem.code, scriptItem.scriptInfo) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Optional icon shown before the label
                scriptItem.iconUrl?.takeIf { it.isNotEmpty() }?.let { iconUrl ->
                    Image(
                        painter = rememberImagePainter(UrlResolver.resolve(iconUrl)),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp, 12.dp)
                    )
                }
                // A null or empty name draws no Text; the 4 dp start padding spaces the label from
                // the 12 dp icon.
                scriptItem.name?.takeIf { it.isNotEmpty() }?.let { name ->
                    Text(
                        text = name,
                        modifier = Modifier.padding(start = 4.dp),
                        style = TextStyle(color = LabelTextColor, fontSize = 12.sp)
                    )
                }
            }
        }
    }
}
