/*
 * Appends each incoming sequence to the output, then notifies the listener of either completion or
 * change, never both.
 */
package app

class DigitsInputHandler(private val output: DigitsInput.Output, private val listener: DigitsInput.Listener) : DigitsInput.Handler {
    override fun accept(sequence: CharSequence?) {
        // A null sequence is appended as an empty string, and null or empty input notifies no
        // listener.
        output.append(sequence ?: "")

        if (!sequence.isNullOrEmpty()) {
            // Reaching the expected number of digits completes the input
            if (sequence.length == output.limit()) {
                listener.onDigitsComplete(sequence)
                return
            }
            listener.onDigitsChange(sequence)
        }
    }
}
