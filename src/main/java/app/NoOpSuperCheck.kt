/*
 * SuperCheck that does nothing and always reports the reset as done.
 */
package app

internal object NoOpSuperCheck: SuperCheck {

    override fun doesNotCallSuper() {
        // No Op
    }

    override fun resetSafety(): Boolean {
        return true
    }
}
