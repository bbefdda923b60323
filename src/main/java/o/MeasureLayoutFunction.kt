/*
 * Places the host's four placeables, taking three positions from the host's offset and one from
 * the chosen alignment.
 */
package o

class MeasureLayoutFunction(
    private val alignment: RowLayout.Positions
) : (ListenerHost) -> Unit {
    override fun invoke(host: ListenerHost) {
        val placeable = host.placeable
        val secondPlaceable = host.secondPlaceable
        val thirdPlaceable = host.thirdPlaceable
        val fourthPlaceable = host.fourthPlaceable
        val offset = host.offset

        // Only the offset's x, y and z are used, and the second placeable ignores the host offset
        // entirely.
        ListenerHost.Placer.place(placeable, offset.x)
        ListenerHost.Placer.place(secondPlaceable, alignment.offset)
        // The third and fourth placeables go through the relative placer.
        ListenerHost.RelativePlacer.place(thirdPlaceable, offset.y)
        ListenerHost.RelativePlacer.place(fourthPlaceable, offset.z)
    }
}
