package o

/**
 * Wrapper and Holder both take only a Value, never another Wrapper or Holder.
 */
interface AnimationTarget : AnimationEvent {
    // Directly holds a value
    class Value(val value: Long) : AnimationTarget

    // Wraps another AnimationTarget
    class Wrapper(val value: AnimationTarget.Value) : AnimationTarget

    // Holds another AnimationTarget
    class Holder(val value: AnimationTarget.Value) : AnimationTarget

}
