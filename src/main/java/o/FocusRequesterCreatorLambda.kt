package o

/**
 * Builds a new dimension under the creator key on every invoke call.
 */
object FocusRequesterCreatorLambda : Function1<LayoutState, SizeDimension> {
    override fun invoke(state: LayoutState): SizeDimension {
        return SizeDimension.create(SizeDimension.CREATOR_KEY)
    }
}
