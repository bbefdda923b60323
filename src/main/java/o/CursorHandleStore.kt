/*
 * Declares a keyed value store whose register call returns a Registration handle exposing one
 * release() call.
 */
package o

interface CursorHandleStore {
    fun snapshot(): Map<String, List<Any?>>
    fun get(key: String) : Any?
    fun save(value: Any?): Boolean
    fun register(key: String, factory: () -> Any?): Registration
    
    fun interface Registration {
        fun release()
    }
}
