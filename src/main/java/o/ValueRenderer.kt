package o

/** Turns a value into its text, or null for none. */
interface ValueRenderer<T> {
    fun render(key: T): String?
}
