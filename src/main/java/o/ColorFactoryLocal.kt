package o

object ColorFactoryLocal {

    private val instance: DefaultValueHolder<ColorFactory?>

    /**
     * Runs once, on first access to this object. The cast throws if LazyListMeasurePolicy.instance
     * is not a PointMeteringFactory.
     */
    init {
        val function: Function0<ColorFactory?> = SaverFactory
        val factory = LazyListMeasurePolicy.instance as PointMeteringFactory
        instance = FillHeightModifier(factory, function)
    }

    val provider: DefaultValueHolder<ColorFactory?>
        get() = instance
}
