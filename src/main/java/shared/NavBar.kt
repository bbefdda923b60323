package shared

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * A screen's top bar: its title, a back button when [onBack] is given, then [actions]. The source
 * form of the lowered top bar in app/NoOpSystemInfoSource.kt, which stays out of the build.
 */
@Composable
fun NavBar(title: String?, onBack: (() -> Unit)?, actions: @Composable RowScope.() -> Unit = {}) {
    TopAppBar(
        title = { Text(title.orEmpty()) },
        navigationIcon = onBack?.let { back ->
            { IconButton(onClick = back) { Icon(Icons.Filled.ArrowBack, contentDescription = null) } }
        },
        actions = actions,
    )
}
