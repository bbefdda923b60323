package shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.Themer

/**
 * A full-size box with a progress indicator at its centre, in the theme colour. The source form of
 * the lowered UrlStateReducer.LoadingIndicator, which stays out of the build.
 */
@Composable
fun LoadingIndicator() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = Color(Themer.getThemeColor()))
    }
}
