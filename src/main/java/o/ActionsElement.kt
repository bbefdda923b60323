/*
 * A feed item holding an id and an optional app script action.
 */
package o

import com.prirero.android.models.AppScriptInfo

data class ActionsElement(override val id: String, override val action: AppScriptInfo?) : FeedItem(id, action)
