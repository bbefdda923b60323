package o

import androidx.compose.ui.graphics.Color

object SaverFactory : Function0<Color?> {

    /**
     * Boxes the unspecified Color on each call. The non-null return type
     * means this function never yields null.
     */
    override fun invoke(): Color {
        return Color.Unspecified
    }

}
