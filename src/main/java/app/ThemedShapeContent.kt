/*
 * Holds one composable lambda that draws a shape in the current theme colour, built once when the
 * object is initialised.
 */
package app

import androidx.compose.runtime.Composer

import com.prirero.android.helpers.Themer

@Suppress("UNCHECKED_CAST")
object ThemedShapeContent {
    @JvmStatic
    val content: (ContentScope, Dimension, Composer, Int) -> Unit

    init {
        val lambda: (ContentScope, Dimension, Composer, Int) -> Unit = { row, model, composer, changed ->
            val update = model.value
            // Flags which arguments changed so that an unchanged call can be skipped
            var dirty = changed
            if ((changed and 0xe) == 0) {
                // When the caller has not flagged the row, the composer is asked and 4 or 2 is
                // recorded. The model below gets 32 or 16 the same way.
                dirty = dirty or (if (composer.changed(row)) 4 else 2)
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(update)) 32 else 16)
            }
            if (((dirty and 0x2db) xor 0x92) == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The theme colour is read on every render that is not skipped, so a theme change
                // shows at the next recomposition.
                val newTState = Themer.getThemeColor()
                ShapeRenderer.render(row, update, null, false, false, false, 0L,
                    UiColor.box(newTState.toULong() shl 32), null, 0.0f, false, 0.0f,
                    composer, (dirty and 0xe) or (dirty and 0x70), 0, 3964)
            }
        }
        val composable = UiLambdaImpl(-985535129, false)
        composable.update(lambda)
        // The lambda is wrapped in UiLambdaImpl and exposed cast back to the plain function type
        // that callers invoke.
        content = (composable as UiLambda) as (ContentScope, Dimension, Composer, Int) -> Unit
    }
}
