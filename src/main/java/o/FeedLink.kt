package o

import com.prirero.android.models.AppScriptInfo

/**
 * A feed link: its [text], the [start] position and the optional [action].
 */
data class FeedLink(
    @JvmField val text: String,
    @JvmField val start: Int,
    @JvmField val action: AppScriptInfo?,
)
