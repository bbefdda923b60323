/*
 * The default factory: each call returns a new EditCommandFactory.State.
 */
package o

object ProviderLambda : () -> EditCommandFactory.State {
    override fun invoke(): EditCommandFactory.State {
        return EditCommandFactory.State()
    }
}
