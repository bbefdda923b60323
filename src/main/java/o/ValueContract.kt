/*
 * A callback pair that reports an integer result or a nullable error message.
 */
package o

interface ValueContract {

    interface ValueListener {
        fun onValueReady(result: Int)

        fun onValueError(errorMessage: String?)
    }
}
