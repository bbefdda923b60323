/*
 * Stateless action that sets the flag on the given TextParams to false.
 */
package o

object FlagResetAction : (TextParams) -> Unit {
    override fun invoke(params: TextParams) {
        params.setFlag(false)
    }
}
