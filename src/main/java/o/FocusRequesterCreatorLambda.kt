/*
 * Stateless function object that ignores its State argument and returns a suggested Dimension
 * built from WRAP_DIMENSION on every call.
 */
package o

import androidx.constraintlayout.core.state.Dimension
import androidx.constraintlayout.core.state.State

object FocusRequesterCreatorLambda : Function1<State, Dimension> {
    override fun invoke(state: State): Dimension {
        return Dimension.createSuggested(Dimension.WRAP_DIMENSION)
    }
}
