package o

internal object NoOpWrite : (SelectionScope) -> Unit {
    override fun invoke(p1: SelectionScope) = Unit
}
