/*
 * Starts activation from a scanned code or a scanned invitation e-mail, as a subclass of
 * ActivateScanFragment that overrides its two scan callbacks. A scanned code first goes to the
 * legal-requirements manager. Depending on the result, it either shows a policy dialog, shows an
 * error, or navigates straight to SyncFragment. A scanned invitation is saved as an e-mail
 * account, and then the user goes back to the event list with the whole navigation graph cleared.
 */
package com.prirero.android.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.vibaa17.R
import kotlinx.coroutines.launch
import androidx.lifecycle.coroutineScope
import common.ErrorDialogFragment
import common.asShortCode
import o.AppBranding
import o.AppLogger
import o.ServiceLocator

class ActivationWithScanFragment : ActivateScanFragment() {

    /**
     * Passes childFragmentManager along, so every later step that touches a fragment manager uses
     * this fragment's child manager.
     */
    override fun onActivationCodeScanned(activationCode: String) {
        activateByCodeOrShowLegalRequirements(activationCode, childFragmentManager)
    }

    private fun activateByCodeOrShowLegalRequirements(
        activationCode: String,
        fragmentManager: FragmentManager,
    ) {
        // asShortCode is applied only to a non-empty code; an empty code is passed on as an empty
        // short hash.
        val shortHash = if (activationCode.isNotEmpty())
            activationCode.asShortCode
        else
            ""

        val userId = AppBranding.branding


        // The result comes back through exactly one of the three callbacks below. The last
        // argument is this class's simple name.
        ServiceLocator.legalRequirementsManager().getLegalRequirementsForBrandAndShortCode(
            userId,
            shortHash,
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {


                // Activation waits here: it runs only from the dialog's lambda, not directly from
                // this callback.
                override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                    showPolicyDialog(activationCode, legalRequirements, fragmentManager)
                }

                override fun onDownloadFailed(error: Throwable) {
                    AppLogger.log(error.toString())
                    // On failure an error dialog is shown and no activation or navigation happens.
                    ErrorDialogFragment.showError(
                        childFragmentManager,
                        1721,
                        "general.operation_failed",
                        null,
                        null
                    )
                }

                // No legal requirements to accept: activate straight away
                override fun onDownloadMissing() {
                    // Clears the strict mode policy on the given manager before navigating, the
                    // same as the dialog's lambda does.
                    fragmentManager.setStrictModePolicy(null)
                    activateByCode(activationCode)
                }
            },
            ActivationWithScanFragment::class.java.simpleName
        )
    }


    private fun showPolicyDialog(
        activationCode: String,
        legalRequirements: ArrayList<LegalRequirement>,
        fragmentManager: FragmentManager,
    ) {
        // The lambda repeats the onDownloadMissing steps, so both paths end in the same
        // activation.
        val dialog = EventPolicyDialog.newInstance {
            fragmentManager.setStrictModePolicy(null)
            activateByCode(activationCode)
        }
        val bundle = Bundle()
        // The list goes in as a Serializable argument under "legal_requirements", which the dialog
        // reads back by that key.
        bundle.putSerializable("legal_requirements", legalRequirements)
        dialog.arguments = bundle
        // The dialog is shown on parentFragmentManager, not on the manager passed in.
        dialog.show(parentFragmentManager, "event_policy_dialog")
    }

    private fun activateByCode(activationCode: String) {
        // Builds the directions to SyncFragment with the raw activation code, not the short hash,
        // and params marked as opened from the event list.
        val activation = SyncFragment.syncFragmentDirections(activationCode, SyncParams.openedFromEventList(true), null)
        NavHostFragment.findNavController(this@ActivationWithScanFragment).navigate(activation)
    }

    override fun onInvitationEmailScanned(
        token: String,
        email: String,
    ) {
        // The coroutine is bound to the view's lifecycle, so it is cancelled if the view is
        // destroyed before the save finishes.
        viewLifecycleOwner.lifecycle.coroutineScope
            .launch {
                // The save suspends until it is done, so navigation happens only after the account
                // is stored.
                saveInvitation(token, email)

                // Return to the event list, clearing the whole navigation graph
                findNavController().navigate(
                    EventListFragment.actionToEventList(false, 3),
                    NavOptions.Builder()
                        .setPopUpTo(R.id.nav_graph, true)
                        .build()
                )
            }
    }

    companion object {
        /** Keeps an invitation (scanned, or an invitation link) as an e-mail account holding its token. */
        suspend fun saveInvitation(token: String, email: String) {
            // The account uses the e-mail and the current branding, and the token is its last
            // field. The five fields in between are left null.
            val invitationEmail = DBAccount(
                email,
                DBAccount.Type.Email,
                AppBranding.branding,
                null,
                null,
                null,
                null,
                null,
                token,
            )
            ServiceLocator.accountStore().saveAccount(invitationEmail)
        }
    }
}
