package o

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf

/** The modifier-local under which a [ClickHandlerWrapper] hands its handler to nested wrappers. */
object HandlerLocals {
    private val handlerKey = modifierLocalOf<((LayoutCoordinates?) -> Unit)?> { null }

    @JvmStatic
    fun handlerKey(): ProvidableModifierLocal<((LayoutCoordinates?) -> Unit)?> = handlerKey
}
