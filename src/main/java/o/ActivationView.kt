/*
 * Declares the contract for an activation screen: toolbar, menu and window controls, nested login,
 * result, presenter and view contracts built on ActivationContract types, and a group of
 * buffer-submission methods. It holds only declarations, so all behaviour comes from
 * implementations.
 */
package o

import android.os.Bundle
import android.view.Menu
import android.view.Window
import androidx.appcompat.view.menu.MenuPresenter
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.google.common.util.concurrent.ListenableFuture
import java.nio.ByteBuffer

interface ActivationView {
    val isBackEnabled: Boolean
    fun setToolbarIcon(id: Int)
    val isToolbarVisible: Boolean
    val hasMenu: Boolean
    val canShowMenu: Boolean
    val isEnabled: Boolean
    fun setMenu(menu: Menu, listener: MenuPresenter.Callback?)
    fun setMenuPrepared()
    fun setWindowCallback(callback: Window.Callback?)
    fun setWindowTitle(title: CharSequence)
    fun refresh()
    /**
     * Extends ActivationContract.Presenter and adds hooks for errors, clearing input and setting
     * the email.
     */
    interface LoginView : ActivationContract.Presenter {
        fun showError(error: String)
        fun clearInput()
        fun setEmail(mEmail: String)
    }

    /**
     * Combines the loader and navigation contracts. addPrireRoPolicies and showNoticesHtml have
     * the same signatures as in View, so a class that implements both needs only one
     * implementation of each.
     */
    interface ResultView : ActivationContract.Loader, ActivationContract.Navigation {
        fun showActivationSuccess(bundle: Bundle)
        fun showErrorDialog(title: String, message: String, labelPositiveButton: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
    }

    interface Presenter : ActivationContract.BasePresenter {
        fun start()
        fun activate(eventCode: String)
        fun submitPassword(password: String)
        fun confirm()
    }

    interface View : ActivationContract.BaseView {
        fun getEmailInputValue(): String?
        fun getPasswordInputValue(): String?
        fun showNoticesHtml(html: String)
        fun showReopenEventDialog(activationCode: String, title: String, message: String)
        fun activateWithActivationPlus(activationCode: String, activationPlus: NodeInfo.ActivationPlus)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun displayEmailInputHint(emailInputHint: String)
        fun displayPasswordInputHint(passwordInputHint: String)
    }

    fun buffer(): ByteBuffer
    fun submit(): Boolean
    fun setTimestamp(timestamp: Long)
    /**
     * Returns a ListenableFuture<Void>, which signals that the work has finished without carrying
     * a value.
     */
    fun completion(): ListenableFuture<Void>
    fun cancel(): Boolean
    fun release()
}
