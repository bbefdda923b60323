package shared

/** The rows of the spot-man menu screen. */
object MenuRows {
    /** One row of the menu; its key keeps the row's identity in the list across updates. */
    interface MenuRow {
        fun key(): Any
    }
}
