package o

/**
 * The factory is fixed at construction; all other fields start null and stay mutable.
 */
class FocusChangedWrapper(baseDimension: (LayoutState) -> SizeDimension) : DimensionSpec {

    @JvmField
    val factory: (LayoutState) -> SizeDimension = baseDimension

    @JvmField
    var firstItem: Dimension? = null

    @JvmField
    var secondItem: Dimension? = null

    @JvmField
    var value: Any? = null
    @JvmField
    var extra: Any? =null

}
