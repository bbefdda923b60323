package o

/**
 * Disposer for effects with nothing to undo. Calling dispose repeatedly has no effect.
 */
class NoOpAction : Disposer {
    override fun dispose() {}
}
