package o

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.prirero.vibaa17.R
import common.LiveStreamStyle

@Composable
fun CloseIconContent(actions: LiveStreamStyle) {
    // Tinted with the style's first foreground colour, so that list must not be empty.
    Icon(
        painter = painterResource(R.drawable.close),
        contentDescription = "close",
        tint = actions.foregroundColors[0]
    )
}
