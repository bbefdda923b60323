package o

object SaverFactory : Function0<ColorFactory?> {

    /**
     * Builds a new ColorFactory from the default value on each call. The non-null return type
     * means this function never yields null.
     */
    override fun invoke(): ColorFactory {
        return ColorFactory.create(ColorFactory.defaultValue())
    }

}
