package o

/**
 * Ignores the scope and does nothing; one shared instance.
 */
internal object NoOpRead : (SelectionScope) -> Unit {
    override fun invoke(p1: SelectionScope) = Unit
}
