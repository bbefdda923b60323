/*
 * A callback that sets the screen state's hideState value to false.
 */
package o

class HideActionLambda(
    private val description: QuestionsScreenState
) : () -> Unit {
    override fun invoke() {
        description.hideState.value = false
    }
}
