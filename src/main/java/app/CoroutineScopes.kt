package app

/** Where a virtual session's background work runs. */
object CoroutineScopes {
    fun scopeOf(useCase: VirtualSessionUseCaseImpl) = useCase.scope
}
