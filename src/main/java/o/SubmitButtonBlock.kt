/*
 * Button content: it skips when the flags show no change and the composer allows skipping;
 * otherwise it crossfades on state.isSubmitting into SubmitButtonContent.
 */
package o

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

internal class SubmitButtonBlock(private val state: PollViewState, private val strings: Strings) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        if (((changed and 0x51) xor 0x10) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            Crossfades.crossfade(state.isSubmitting.get(), null, null,
                ComposableLambdas.composableLambda(composer, -819891668, SubmitButtonContent(strings)),
                composer, 3072, 6)
        }
    }
}
