package o

/** Addresses on an event's node: [base] is the node's API root ("<node>/api/v1/"). */
object ApiUrls {
    /** The event's icon that the event list shows in its rows. */
    @JvmStatic
    fun build(base: String, eid: String?): String = "${base}eid/$eid/icon"
}
