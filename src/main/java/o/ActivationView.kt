package o

import android.os.Bundle
import android.view.Menu
import android.view.Window
import com.prirero.android.legalrequirements.data.LegalRequirement

interface ActivationView {
    val isBackEnabled: Boolean
    fun setToolbarIcon(id: Int)
    val isToolbarVisible: Boolean
    val hasMenu: Boolean
    val canShowMenu: Boolean
    val isEnabled: Boolean
    fun setMenu(menu: Menu, listener: MenuActions.Listener?)
    fun setMenuPrepared()
    fun setWindowCallback(callback: Window.Callback?)
    fun setWindowTitle(title: CharSequence)
    fun refresh()
    interface LoginView : ActivationContract.Presenter {
        fun showError(error: String)
        fun clearInput()
        fun setEmail(mEmail: String)
    }

    interface ResultView : ActivationContract.Loader, ActivationContract.Navigation {
        fun showActivationSuccess(bundle: Bundle)
        fun showErrorDialog(title: String, message: String, labelPositiveButton: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
    }
}
