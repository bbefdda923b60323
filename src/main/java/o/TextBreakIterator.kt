package o

import java.text.BreakIterator
import java.util.Locale

/**
 * Word boundaries of [text] up to [end], in [locale].
 */
class TextBreakIterator(val text: CharSequence, val end: Int, locale: Locale) {
    val iterator: BreakIterator = BreakIterator.getWordInstance(locale)

    init {
        iterator.setText(text.subSequence(0, end).toString())
    }
}
