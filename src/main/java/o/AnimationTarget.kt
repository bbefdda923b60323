package o

/**
 * Wrapper and Holder both take only a Value, never another Wrapper or Holder.
 */
interface AnimationTarget : AnimationEvent {
    // Directly holds a value
    final class Value(val value: Long) : AnimationTarget

    // Wraps another AnimationTarget
    final class Wrapper(val value: AnimationTarget.Value) : AnimationTarget

    // Holds another AnimationTarget
    final class Holder(val value: AnimationTarget.Value) : AnimationTarget

}
