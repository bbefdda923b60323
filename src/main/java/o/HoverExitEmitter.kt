/*
 * Sends an exit to a listener, using the stored selector and, when no point is passed, a point
 * built from the selector position.
 */
package o

import androidx.room.RoomDatabase

class HoverExitEmitter(
    listener: RoomDatabase.IconCompatParcelizer,
) : HoverEnterEmitter(
    listener = listener,
) {
    suspend fun emitExit(point: HoverPoint?) {
        // Returns without emitting until select has been called.
        val selector = selector
            ?: return
        if (selector.isActive == false) return

        // When point is null, the id packs the selector's position and current is
        // PackedPoint.Zero.
        val enterPoint = point
            ?: ParcelHelper.create(
                id = ParcelHelper.pack(
                    index = selector.position(),
                ),
                current = PackedPoint.Zero,
            )

        // A non-null listener read in equip takes precedence over the constructor one.
        val listener = overrideListener
            ?: listener
        listener.AudioAttributesCompatParcelizer(
            enterPoint,
            selector,
        )
    }
}
