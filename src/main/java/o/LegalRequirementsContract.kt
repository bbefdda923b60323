/*
 * Pairs a presenter contract, which handles policies, the activation URL and notices HTML, with an
 * activator contract; each extends an ActivationContract type.
 */
package o

import com.prirero.android.legalrequirements.data.LegalRequirement

import java.util.ArrayList

interface LegalRequirementsContract {

    interface Presenter : ActivationContract.Listener {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        /**
         * The endpoint may be null, so implementations must handle a missing URL.
         */
        fun openActivationUrl(endPoint: String?)
        fun showNoticesHtml(html: String)
    }

    interface Activator : ActivationContract.Callback {
        fun activate()
    }

    fun transform(value: Float): Float
}
