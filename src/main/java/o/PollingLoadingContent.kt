/*
 * Draws the loading row of a live-stream poll inside a lazy list item: an icon, an 8 dp gap and a
 * localized loading text, all in a rounded row with a background. invoke() is an extension on
 * LazyItemScope, so it can only be called from within a lazy list item. The text is looked up
 * through LocalizedStrings by key each time the item composes.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.prirero.vibaa17.R

internal class PollingLoadingContent(
    private val stringResolver: LocalizedStrings
) {

    @Composable
    fun LazyItemScope.invoke() {
        val loadingText = stringResolver.getString("live-stream.polling.loading")

        // Content
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 0.dp)
                .defaultMinSize(minHeight = 44.dp)
                .background(
                    color = colorResource(id = R.color.backgroundElement),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified as tint draws the drawable in its own colors instead of tinting
            // it.
            Icon(
                painter = painterResource(id = R.drawable.ic_polling_correct),
                contentDescription = "",
                tint = Color.Unspecified
            )

            Spacer(
                modifier = Modifier.width(8.dp)
            )

            // The text color is a fixed ARGB value rather than a color resource, so it does not
            // follow the resource-driven background.
            Text(
                text = loadingText,
                color = Color(0xFF4A4A4A)
            )
        }
    }
}
