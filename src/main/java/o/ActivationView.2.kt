package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.nio.ByteBuffer

/**
 * Presenter and View are nested contracts; the members after them belong to ActivationView itself.
 */
interface ActivationView {
    interface Presenter : ActivationContract.BasePresenter {
        fun start()
        fun activate(eventCode: String)
        fun submitPassword(password: String)
        fun confirm()
    }

    interface View : ActivationContract.BaseView {
        /**
         * Both input getters are nullable, so callers must handle a missing value.
         */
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
     * Void means completion carries no value.
     */
    fun completion(): Completable<Void>
    fun cancel(): Boolean
    fun release()
}
