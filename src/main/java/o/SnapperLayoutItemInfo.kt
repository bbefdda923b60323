package o

/**
 * Describes an item currently in the snap layout.
 */
public abstract class SnapperLayoutItemInfo internal constructor() {

    /**
     * The index of the item.
     */
    abstract val index: Int

    /**
     * The offset of the item.
     */
    abstract val offset: Int

    /**
     * The size of the item.
     */
    abstract val size: Int

    /**
     * Prints only index, offset and size, so every subclass shares this text form.
     */
    override fun toString(): String = "SnapperLayoutItemInfo(index=$index, offset=$offset, size=$size)"
}
