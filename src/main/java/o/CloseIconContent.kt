package o

import androidx.compose.runtime.Composable
import com.prirero.vibaa17.R

@Composable
fun CloseIconContent(actions: ActionItems) {
    // Tinted with the first action item's label, so items must not be empty.
    IconRenderer.render(
        painter = ImageResources.painter(R.drawable.close),
        contentDescription = "close",
        primaryColor = actions.items[0].label
    )
}
