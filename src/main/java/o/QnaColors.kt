package o

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import shared.TranslationRegistry

/**
 * The Q&A list's colours: text (main, secondary), cards (another participant's question, one
 * without a participant id) and labels ("answering now").
 */
class QnaColors(val textColors: List<Color>, val cardColors: List<Color>, val labelColors: List<Color>)

/** Dark text on light cards and a red label, unless a screen provides others. */
val LocalQnaColors = staticCompositionLocalOf {
    QnaColors(
        listOf(Color.Black, Color(0xFF7D8082)),
        listOf(Color.White, Color(0xFFF3F3F3)),
        listOf(Color(0xFFD32F2F))
    )
}

/** The app's text lookup for Compose screens. */
val LocalTranslations = staticCompositionLocalOf { TranslationRegistry.current() }
