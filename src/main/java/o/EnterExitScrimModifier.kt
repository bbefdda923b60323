package o

/**
 * Measure policy that takes its size from the incoming constraints and places nothing.
 */
public object EnterExitScrimModifier : ScrimModifier {
    override fun measure(
        scope: ScrimDismissContext,
        list: List<ScrimDismissScope>,
        l: Long,
    ): ScrimDismissResult {
        // Both dimensions come from the packed value l. The list is ignored, so children are never
        // measured.
        val width = AutoSaverUnpacker.unpackWidth(l)
        val height = AutoSaverUnpacker.unpackHeight(l)
        // No alignment lines, and placement does nothing.
        return scope.measure(
            width,
            height,
            emptyMap(),
            NoOpConsumer
        )
    }

    /**
     * Intrinsic sizes use the shared defaults, with this policy passed in.
     */
    override fun minIntrinsicHeight(
        scope: IntrinsicScope,
        list: List<IntrinsicChild>,
        i: Int,
    ): Int = ScrimModifier.Defaults.minIntrinsicHeight(this, scope, list, i)

    override fun minIntrinsicWidth(
        scope: IntrinsicScope,
        list: List<IntrinsicChild>,
        i: Int,
    ): Int = ScrimModifier.Defaults.minIntrinsicWidth(this, scope, list, i)

    override fun maxIntrinsicHeight(
        scope: IntrinsicScope,
        list: List<IntrinsicChild>,
        i: Int,
    ): Int = ScrimModifier.Defaults.maxIntrinsicHeight(this, scope, list, i)

    override fun maxIntrinsicWidth(
        scope: IntrinsicScope,
        list: List<IntrinsicChild>,
        i: Int,
    ): Int = ScrimModifier.Defaults.maxIntrinsicWidth(this, scope, list, i)
}
