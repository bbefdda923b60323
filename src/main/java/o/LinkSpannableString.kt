/*
 * Keeps its own list of every span set through setSpan, with that span's start and end offsets.
 * This lets extractLinks read URL spans and their ranges back as link tokens.
 */
package o

import android.text.SpannableString
import android.text.style.URLSpan

class LinkSpannableString(source: CharSequence) : SpannableString(source) {
    private val spans = mutableListOf<SpanEntry>()

    override fun removeSpan(what: Any?) {
        super.removeSpan(what)
        spans.removeAll { it.span == what }
    }

    override fun setSpan(what: Any?, start: Int, end: Int, flags: Int) {
        super.setSpan(what, start, end, flags)
        // Drop any earlier entry for the same span, so setting it again moves it instead of
        // duplicating it.
        spans.removeAll { it.span == what }
        spans.add(SpanEntry(what, start, end))
    }

    inner class SpanEntry(val span: Any?, val start: Int, val end: Int)

    companion object {
        @JvmStatic
        fun extractLinks(text: LinkSpannableString): List<LinkToken> {
            return text.spans
                    .filter { it.span is URLSpan }
                    .map { LinkToken((it.span as URLSpan).url, it.start, it.end) }
        }
    }
}
