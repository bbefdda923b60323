/*
 * Menu holding labelled script entries, an icon URL and a dismiss label; its id defaults to a
 * random UUID, and no action reaches BaseAction.
 */
package ui

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class  ContextualMenu(
    val actions: List<Action> = emptyList(),
    val iconUrl: String? = null,
    private val dismissLabel: String = "",
    override val id: String = UUID.randomUUID().toString()
) : BaseAction(id = id) {

    data class Action(
        val label: String? = null,
        val action: AppScriptInfo? = null
    )

}
