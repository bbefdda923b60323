/*
 * Keeps Glide ResourceDecoder callbacks grouped under string keys and returns them filtered by
 * input and output class, in key order. register appends to a key's list, adding the key at the
 * end on first use, while updateKeys moves the given keys to the front. Every method locks on the
 * instance, and the lookups build new lists.
 */
package o

import com.bumptech.glide.load.ResourceDecoder as Callback

class TypedCallbackRegistry {
    private val keys = mutableListOf<String>()
    private val callbacks = mutableMapOf<String, MutableList<Registration<*, *>>>()

    class Registration<T, R>(
        private val inputClass: Class<T>,
        val outputClass: Class<R>,
        val callback: Callback<T, R>,
    ) {
        // An entry matches when its input class accepts the requested input type and the requested
        // output type accepts its output class; e.g. input Object with output String matches a
        // request for String input and CharSequence output.
        fun matches(
            event: Class<*>,
            payload: Class<*>,
        ) = inputClass.isAssignableFrom(event) && payload.isAssignableFrom(outputClass)
    }

    fun updateKeys(orderedKeys: List<String>) = synchronized(this) {
        // the given keys come first, the remaining old keys follow in their previous order
        val oldKeys = ArrayList(keys)
        // E.g. keys [a, b, c] with orderedKeys [c, x] gives [c, x, a, b]; listed keys with no
        // callbacks yet are kept too.
        keys.clear()
        orderedKeys.forEach(keys::add)
        oldKeys.forEach {
            if (orderedKeys.contains(it).not()) keys.add(it)
        }
    }

    fun <T, R> getCallbacks(
        inputClass: Class<T>,
        outputClass: Class<R>,
    ) = synchronized(this) {
        val list = mutableListOf<Callback<T, R>>()
        // Result order follows keys, then registration order within each key.
        keys.forEach { key ->
            callbacks[key]?.filter {
                it.matches(
                    event = inputClass,
                    payload = outputClass,
                )
            }?.forEach { registration ->
                @Suppress("UNCHECKED_CAST")
                list.add(registration.callback as Callback<T, R>)
            }
        }

        list
    }

    fun <T, R> getRegisteredClasses(
        inputClass: Class<T>,
        outputClass: Class<R>,
    ) = synchronized(this) {
        val classes = mutableListOf<Class<R>>()

        keys.forEach { key ->
            callbacks[key]?.filter {
                it.matches(
                    event = inputClass,
                    payload = outputClass,
                )
            }?.forEach {
                // Output classes are deduplicated, keeping first-seen order.
                if (classes.contains(it.outputClass).not()) {
                    @Suppress("UNCHECKED_CAST")
                    classes.add(it.outputClass as Class<R>)
                }
            }
        }
        classes
    }

    fun <T, R> register(
        key: String,
        callback: Callback<T, R>,
        inputClass: Class<T>,
        outputClass: Class<R>,
    ) {
        synchronized(this) {
            getOrCreateList(key).add(
                Registration(
                    inputClass = inputClass,
                    outputClass = outputClass,
                    callback = callback,
                )
            )
        }
    }

    private fun getOrCreateList(key: String) = synchronized(this) {
        if (key !in keys) keys.add(key)

        callbacks.getOrPut(key) { mutableListOf() }
    }
}
