package shared

import com.prirero.android.models.NavEvent
import com.prirero.android.utils.RenderValues

/** A tappable row of the spot-man menu: its title, and the nav events a tap runs with [payload]. */
class MenuRowItem(
    private val id: String,
    val title: String,
    val navEvents: List<NavEvent>,
    val payload: RenderValues,
) : MenuRows.MenuRow {
    override fun key(): Any = id
}
