/*
 * Stateless function object that ignores its State argument and returns a fixed Dimension built
 * from WRAP_DIMENSION on every call.
 */
package o

import androidx.constraintlayout.core.state.Dimension
import androidx.constraintlayout.core.state.State

object FocusRequesterGetterLambda : Function1<State, Dimension> {
    override fun invoke(state: State): Dimension {
        return Dimension.createFixed(Dimension.WRAP_DIMENSION)
    }
}
