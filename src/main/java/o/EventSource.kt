/*
 * Declares a source that hands out a Listener with a single no-argument handle callback.
 */
package o

public interface EventSource {

    public interface Listener {

        public fun handle()
    }

    public fun listener(): Listener
}
