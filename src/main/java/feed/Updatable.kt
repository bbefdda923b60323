/*
 * Declares an element that reports its enabled state, count, timestamp and readiness, and takes
 * updates from a map.
 */
package feed

public interface Updatable {
  public fun isEnabled(): Boolean
  public fun count(): Int
  public fun timestamp(): Long
  public fun update(time: Map<String, Any?>)
  public val isReady: Boolean

  public companion object
}
