/*
 * Feed item for an attachment with optional title, subtitle, icon url and action.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class Attachment private constructor(val title: String?, val subtitle: String?, val iconUrl: String?, override val action: AppScriptInfo?, override val id: String) : FeedItem(id, action) {
	/**
	 * Each instance built here gets a random UUID id, so otherwise equal attachments compare
	 * unequal.
	 */
	constructor(title: String?, subtitle: String?, iconUrl: String?, action: AppScriptInfo?) : this(title, subtitle, iconUrl, action, UUID.randomUUID().toString())
}
