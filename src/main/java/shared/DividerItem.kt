package shared

/** The line between the spot-man menu's header rows and its element rows. */
class DividerItem(private val id: String) : MenuRows.MenuRow {
    override fun key(): Any = id
}
