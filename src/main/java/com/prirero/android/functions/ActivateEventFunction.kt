/*
 * Starts event activation from the function's parameters. An actcode navigates straight to the
 * sync screen as an invitation. An eid/pid pair starts a background search of the email
 * invitations of each stored Email or AccountLogin account. The first invitation that matches both
 * ids supplies the code, which is then used the same way. A PrireRoActivity host has its loading
 * dialog hidden before each navigation.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import core.Repositories
import o.DependencyContainer

class ActivateEventFunction : PrireRoFunction() {

    override fun execute(root: Fragment) {
        (parameters["actcode"] as? String)?.let { actCode ->
            hideLoading(root)
            activateEvent(root, actCode)
        }
        // This lookup does not depend on the actcode branch above, so both run when both kinds of
        // parameter are present.
        val eid = parameters["eid"] as? String
        val pid = parameters["pid"] as? String
        if (eid.isNullOrEmpty() || pid.isNullOrEmpty()) return
        // DependencyContainer.scope is not tied to the fragment's lifecycle, so root may be
        // detached by the time a match is found.
        DependencyContainer.scope.launch {
            val desc = Repositories.eventListRepository()
            val emailOfAllType = arrayOf(DBAccount.Type.Email, DBAccount.Type.AccountLogin)
            // first() takes only the current account list and does not keep observing changes.
            val invitations = desc.database.prireRoDao()
                .observeAccounts()
                .distinctUntilChanged()
                .first()
                .filter { it.type in emailOfAllType }
                .flatMap { DBAccount ->
                    val login = DBAccount.login ?: ""
                    // Runs on the dispatcher held by desc
                    val res = desc.fetchEmailInvitations(login)
                    // A failed fetch adds nothing, so one failing account does not stop the others
                    // from being searched.
                    if (res is NetworkResult.Success) {
                        val data: InvitationResponse = res.data
                        data.invitations
                            .toMutableList()
                            .apply {
                                // Adds each invitation's nested invitations once, so only one
                                // level of nesting is searched.
                                addAll(data.invitations.flatMap { it.invitations ?: emptyList() })
                            }
                    } else {
                        emptyList()
                    }
                }
            // The dialog is hidden whether or not a match turns up.
            hideLoading(root)
            val match = invitations.firstOrNull { invitation ->
                invitation.eid == eid && invitation.pid == pid
            }
            match?.let {
                // Navigating from a detached fragment would fail, so the check comes first.
                if (root.isAdded) activateEvent(root, it.actcode)
            }
        }
    }

    private fun activateEvent(root: Fragment, actCode: String) {
        val args = SyncFragment.syncFragmentDirections(
            actCode, SyncParams.isAnInvitation(true), null
        )
        val nav = root.findNavController()
        nav.navigate(args)
    }

    private fun hideLoading(root: Fragment) {
        val activity = root.activity
        // Only a PrireRoActivity has a loading indicator. Any other host, or no activity at all, is
        // skipped.
        if (activity is PrireRoActivity) activity.showLoadingDialog(false)
    }
}
