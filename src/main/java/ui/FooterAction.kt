/*
 * Footer button with a label, image URL and script, which bind rebuilds from a map.
 */
package ui

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class FooterAction(
    val label: String,
    val imageUrl: String?,
    override val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
) : BaseAction(id = id, action = action) {

    override fun bind(data: Any, key: String): BaseAction {
        if (data is Map<*, *>) {
            // Absent or non-string entries keep the current value, so a map with only "label"
            // changes the label and keeps imageUrl, action and id.
            val actionLabel = data["label"] as? String ?: label
            val actionImageUrl = data["icon_url"] as? String ?: imageUrl
            return FooterAction(actionLabel, actionImageUrl, action, id)
        }
        return this
    }
}
