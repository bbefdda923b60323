package o

interface RecomposeCallbacks {
    fun begin()

    fun replace(disposeCheck: ComposableLambdaHolder, cacheManager: ComposableLambdaHolder)

    fun end()

    fun resume()

    fun end(
        mergedEffect: ComposableLambdaHolder,
        state: RecomposeChangeHolder,
        block: Function1<in List<out RecompositionTask>, Unit>,
        callback: Function1<in ProduceStateCallback, Unit>
    )
}
