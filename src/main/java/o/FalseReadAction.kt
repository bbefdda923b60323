/*
 * No-argument callback that clears the primary flag of the screen state.
 */
package o

internal class FalseReadAction(
    private val description: ScreenState
) : () -> Unit {
    override fun invoke() {
        description.primaryFlag.set(false)
    }
}
