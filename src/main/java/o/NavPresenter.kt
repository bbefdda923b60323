package o

import android.view.View
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc
import common.NavDocView

/**
 * A nav doc screen's presenter: the screen's view ([NavDocView]) over its root view, with its
 * document and fragment. A presenter may hand the screen a [Delegate]; the presenters in the tree
 * hand none.
 */
abstract class NavPresenter<ND : NavDoc, F : NavFragment<*, *>>(fragment: F, navDoc: ND, view: View) :
    NavDocView<ND, F>(fragment, navDoc, view) {

    private val holder = ViewHolder(view)

    interface Delegate

    override fun getViewHolder(): ViewHolder = holder

    /** Runs the view's own set-up, then themes it; a presenter calls it once its state is set. */
    fun initialize() {
        onInit()
        applyTheme()
    }

    open fun createDelegate(): Delegate? = null
}
