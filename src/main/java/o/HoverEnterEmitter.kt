/*
 * Base emitter that keeps the SizeSelector passed to select. When equip is called, it also reads
 * an override listener through ListenerHolder's shared provider key, so subclasses can prefer that
 * listener over the one given to the constructor.
 */
package o

import androidx.room.RoomDatabase

abstract class HoverEnterEmitter(
    val listener: RoomDatabase.IconCompatParcelizer,
) : LocalReadConsumer, PlacementListener {
    var selector: SizeSelector? = null
    var overrideListener: RoomDatabase.IconCompatParcelizer? = null

    final override fun select(selector: SizeSelector) {
        this.selector = selector
    }

    final override fun equip(keys: LocalReadScope) {
        overrideListener = keys.read(key = ListenerHolder.listener())
    }
}
