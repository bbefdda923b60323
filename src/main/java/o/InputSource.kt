package o

/**
 * Indicates whether input came from touch or from a keyboard.
 */
@JvmInline
value class InputSource private constructor(val value: Int) {

    override fun toString(): String = when (value) {
        Touch.value -> "Touch"
        Keyboard.value -> "Keyboard"
        else -> "Error"
    }

    companion object {
        /**
         * Input from touch.
         */
        val Touch = InputSource(1)

        /**
         * Input from a keyboard.
         */
        val Keyboard = InputSource(2)
    }
}
