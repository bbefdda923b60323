/*
 * An ApplyObserver that builds a typed view from a factory with its own context and keeps an
 * update block to reapply to that view.
 */
package o

import android.content.Context
import android.view.View

class ViewFactoryHost<T : View>(
    context: Context,
    paddingInspectorInfo: PaddingInspectorInfo?,
    drawerModalHolder: DrawerModalHolder
) : ApplyObserver(context, paddingInspectorInfo, drawerModalHolder) {
    @JvmField
    var typedView: T? = null

    @JvmField
    var updateBlock: (T) -> Unit = NoopUpdateBlock.instance()

    fun `setTypedView$ui_release`(view: T?) {
        typedView = view
    }

    fun setFactory(value: ((Context) -> T)?) {
        if (value != null) {
            val view = value(context)
            typedView = view
            `setView$ui_release`(view)
        }
    }

    fun setUpdateBlock(value: (T) -> Unit) {
        updateBlock = value
        // The action reads typedView and updateBlock each time it runs, so it sees later changes
        // and does nothing while there is no view.
        val function: () -> Unit = {
            val view = typedView
            if (view != null) {
                updateBlock(view)
            }
        }
        updateAction = function
        hasUpdateBlock = true
        runUpdate()
    }
}
