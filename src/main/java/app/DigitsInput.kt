package app

/** The digit-code input's parts: the typed digits' output, who hears of them, and the handler between. */
interface DigitsInput {
    interface Output {
        fun append(sequence: CharSequence)
        fun limit(): Int
    }

    interface Listener {
        fun onDigitsChange(digits: CharSequence)
        fun onDigitsComplete(digits: CharSequence)
    }

    interface Handler {
        fun accept(sequence: CharSequence?)
    }
}
