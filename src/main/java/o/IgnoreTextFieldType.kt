package o

/**
 * Shared no-op callback that accepts a TextFieldType and discards it.
 */
object IgnoreTextFieldType : (TextFieldType) -> Unit {
    override fun invoke(textFieldType: TextFieldType) {
    }
}
