package o

import androidx.core.text.HtmlCompat

/** The text formatter that the container holds for the app. */
class TextFormatter {

    /** A label as shown: its simple HTML (bold, italics, links, line breaks) rendered; null gives "". */
    fun format(text: String?): CharSequence =
        HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).trimEnd()
}
