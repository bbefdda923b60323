/*
 * Feed item for an author; only the action is required, and the id defaults to a random UUID.
 */
package o

import com.prirero.android.models.AppScriptInfo
import feed.FeedInfo
import java.util.UUID

data class Author(val avatarUrl: String? = null, val authorTitle: String? = null, val authorSubtitle: String? = null, val feedInfo: FeedInfo? = null, override val action: AppScriptInfo?, override val id: String = UUID.randomUUID().toString()) : FeedItem(id, action)
