/*
 * Function that wraps a url string in an Android URLSpan.
 */
package o

import android.text.style.URLSpan
import java.util.function.Function

object UrlSpanMapper : Function<String, URLSpan> {
    override fun apply(url: String) = URLSpan(url)
}
