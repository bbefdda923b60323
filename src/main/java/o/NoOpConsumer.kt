package o

/**
 * Shared placement callback that does nothing, so no children get placed.
 */
public object NoOpConsumer : (TextMeasureResult.Measured) -> Unit {
    override fun invoke(scope: TextMeasureResult.Measured) {
        // No-op
    }
}
