/*
 * Handles the outcome of the legal-requirements download started by the presenter's login. Success
 * shows the policy dialog, and failure logs the error and shows a backend error dialog. When
 * nothing is found, it goes straight to the activation check.
 */
package o

import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import common.ErrorLogger
import java.util.ArrayList

class ActivationLoadCallback(private val presenter: ActivationPagePresenter, private val email: String) : LegalRequirementsManager.LoadLegalRequirementsCallback{
    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
        presenter.view.showEventPolicyDialog(email, legalRequirements)
    }

    override fun onDownloadFailed(error: Throwable) {
        ErrorLogger.log(error.toString())
        presenter.view.showBackEndErrorDialog(1721, null)
    }

    /**
     * With no requirements to accept, the same string is handed on unchanged to checkActivation.
     */
    override fun onDownloadMissing() {
        presenter.checkActivation(email)
    }
}
