package shared

import com.prirero.android.helpers.ContrastModeHelper
import kotlinx.coroutines.CoroutineScope
import o.DependencyContainer

/**
 * The app-wide components that screens and blocks reach by name: the translations, the contrast
 * mode and the app's scope, which outlives the screens. All come from [DependencyContainer].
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
    }
}
