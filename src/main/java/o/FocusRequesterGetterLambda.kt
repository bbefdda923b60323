package o

/**
 * Resolves the dimension through the getter key instead of creating one.
 */
object FocusRequesterGetterLambda : Function1<LayoutState, SizeDimension> {
    override fun invoke(state: LayoutState): SizeDimension {
        return SizeDimension.lookup(SizeDimension.GETTER_KEY)
    }
}
