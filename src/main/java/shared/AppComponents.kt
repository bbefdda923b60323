package shared

import com.prirero.android.helpers.ContrastModeHelper
import kotlinx.coroutines.CoroutineScope
import o.DependencyContainer
import o.EventSender
import o.EventSession

/**
 * The app-wide components that screens and blocks reach by name: the translations, the contrast
 * mode, the app's scope, which outlives the screens (all from [DependencyContainer]), and the analytics
 * sender's parts.
 */
class AppComponents private constructor() {

    fun getCoroutineScope(): CoroutineScope = DependencyContainer.scope

    companion object {
        @JvmField
        val instance = AppComponents()

        @JvmStatic
        fun getTranslator(): Translations = TranslationRegistry.current()

        @JvmStatic
        fun getTrHelper(): Translations = TranslationRegistry.current()

        @JvmStatic
        fun getContrastModeHelper(): ContrastModeHelper = DependencyContainer.stringBuffer

        /** The open event, to whose node the analytics go. */
        @JvmStatic
        fun eventConfig(): EventSession = EventSession.current()

        @JvmStatic
        fun eventSender(): EventSender = EventSender()

        val scope: CoroutineScope
            get() = DependencyContainer.scope
    }
}
