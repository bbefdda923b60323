/*
 * Logs out of the current event: a coroutine clears the event, revokes any pending invitation
 * tokens of its accounts, then revokes the activation token and navigates to the event list.
 * Invitation revocations are issued together and joined by one counting callback that reports a
 * single result, and activation revocation follows either result.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.vibaa17.R

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

import o.DependencyContainer
import common.EventRepository
import o.TokenRevocation
import o.TokenRevoker
import common.Logger

class LogoutFunction(
        private val repository: EventRepository = DependencyContainer.eventRepository,
        private val scope: CoroutineScope = DependencyContainer.scope
) : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // Nothing happens unless the repository has a current event, and activeEvent is read only
        // after this check.
        if (repository.isCurrentEventInitialized) {
            scope.launch {
                // Read once, so every later step uses the event as it was before clearEvent ran.
                val activeEvent = activeEvent

                repository.clearEvent(activeEvent)

                // Pending invitation tokens are revoked before the activation itself
                val accounts = repository.fetchInvitationAccounts(activeEvent.actCode)
                // Revocation is started only when at least one account holds a token, because the
                // joined callback would otherwise never fire.
                if (accounts.any { !it.invitationToken.isNullOrEmpty() }) {
                    revokeInvitationToken(
                            accounts,
                            TokenRevoker(fragment.viewLifecycleOwner),
                            object : TokenRevocation.Callback {
                                override fun onRevokeSuccess() {
                                    revokeActivation(fragment, activeEvent)
                                }

                                // An error is logged but still continues to revokeActivation, so a
                                // failed invitation revocation never stops logout.
                                override fun onRevokeError(code: Int?) {
                                    Logger.log("Revoke invitation token error: $code")
                                    revokeActivation(fragment, activeEvent)
                                }
                            }
                    )
                } else {
                    revokeActivation(fragment, activeEvent)
                }
            }
        }
    }

    val accounts: Flow<List<DBAccount>>
        get() =
            repository.accountDao.observeAccounts()
                    .distinctUntilChanged()

    val activeEvent: PrireRoEvent
        get() =
            DependencyContainer.eventRepository.currentEvent

    fun revokeInvitationToken(accounts: List<DBAccount>, revoker: TokenRevocation.Revoker, callback: TokenRevocation.Callback) {
        // Counts only accounts with a non-empty token, matching the revoke calls below; three
        // accounts with two tokens start at 2, and the second answer brings it to 0.
        val remaining = AtomicInteger(accounts.count { !it.invitationToken.isNullOrEmpty() })
        val failed = AtomicBoolean(false)
        // Only the code of the latest error to arrive is kept.
        val lastError = AtomicReference<Int?>(null)
        val joined = object : TokenRevocation.Callback {
            override fun onRevokeSuccess() {
                finishOne()
            }

            override fun onRevokeError(code: Int?) {
                lastError.set(code)
                failed.set(true)
                finishOne()
            }

            private fun finishOne() {
                // Only the answer that brings the count to exactly zero reports, so callback runs
                // once, after every answer has arrived.
                if (remaining.decrementAndGet() != 0) return
                // A single error among all answers makes the whole result an error.
                if (failed.get()) callback.onRevokeError(lastError.get()) else callback.onRevokeSuccess()
            }
        }
        accounts.forEach {
            if (!it.invitationToken.isNullOrEmpty()) {
                revoker.revoke(it, joined)
            }
        }

    }

    fun showEventList(fragment: Fragment) {
        // Popping up to and including nav_graph leaves the event list as the only destination on
        // the back stack.
        fragment.findNavController().navigate(
                EventListFragment.listAction(false, 3).apply {
                    // Parameters, when set, are copied into a LinkedHashMap, which is Serializable
                    // and keeps their order.
                    parameters?.let { arguments.putSerializable("params", LinkedHashMap(it)) }
                },
                NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        )
    }

    private fun revokeActivation(fragment: Fragment, activeEvent: PrireRoEvent) {
        // Clear and revoke the activation token, then return to the event list
        scope.launch {
            // The stored activation token is emptied before the revoke call and navigation.
            repository.activationToken.set("")
            repository.revokeActivationToken(activeEvent)
            showEventList(fragment)
        }
    }

}
