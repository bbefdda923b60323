package o

public class AnimationRun<T, V : VectorValue>(
    initial: T,
    typeConverter: ValueConverter<T, V>,
    initialVelocity: V,
    startTimeNanos: Long,
    targetValue: T,
    timeNanos: Long,
    block: () -> Unit,
) {

    public val typeConverter: ValueConverter<T, V> = typeConverter

    private val targetValue: T = targetValue

    internal val timeNanos: Long = timeNanos

    public val block: () -> Unit = block

    public val state: ValueHolder = StateSupport.stateOf(initial, null)

    public var holder: V = StateSupport.copyOf(initialVelocity)

    /**
     * Seeded with the start time rather than zero.
     */
    internal var duration: Long = startTimeNanos

    /**
     * Long.MIN_VALUE sits below any real nanosecond time, so it cannot match an actual timestamp.
     */
    internal var lastTime: Long = Long.MIN_VALUE

    public val visible: ValueHolder = StateSupport.stateOf(true, null)

}
