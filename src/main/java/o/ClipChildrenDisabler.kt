/*
 * A reusable view callback that stops the view's parent ViewGroup from clipping its children.
 */
package o

import android.view.View
import android.view.ViewGroup

object ClipChildrenDisabler : Function1<View, Unit> {
    override fun invoke(view: View) {
        (view.parent as? ViewGroup)?.clipChildren = false
    }
}
