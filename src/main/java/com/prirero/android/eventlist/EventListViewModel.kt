/*
 * Backs the event list screen. It exposes the selected event, accounts, stored events and a merged
 * row list as LiveData built from Room DAO flows, and it handles back presses and remove clicks.
 * The row list passes stored events through EventRowFlow and EventFilterFlow, then joins them with
 * InvitationFlow's per-account invitation rows via EventRowsCombiner, with both halves running on
 * the given dispatcher. Invitation fetch errors surface through eventErrors, and a 401 also
 * removes the account. The collectors and RemoveAccountClickedAction call back into repository,
 * isDebugMode and loadInvitation, so these stay internal rather than private.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import core.EidPid
import core.ErrorMessage
import common.ErrorReporter
import app.EventListAction
import core.EventListRepository
import o.EventsData
import androidx.lifecycle.asLiveData
import core.ForwardingObserver
import core.LiveEvent
import androidx.lifecycle.MediatorLiveData
import core.PendingTask
import core.Repositories
import androidx.room.withTransaction
import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.SavedStateRegistryOwner
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventListViewModel(
    localSettings: SavedStateHandle,
    internal val repository: EventListRepository = Repositories.eventListRepository(),
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    val accountErrors: LiveEvent<EventListAction> = LiveEvent()
    val eventErrors: LiveEvent<ErrorMessage> = LiveEvent()

    internal val isDebugMode: Boolean
    val selectedEvent: LiveData<PrireRoEvent>
    val accounts: LiveData<List<DBAccount>>
    val events: LiveData<List<PrireRoEvent>>
    val eventsRowList: LiveData<EventsData?>

    init {
        // Defaults to false when the saved state holds no Boolean for the key.
        isDebugMode = (localSettings.get<Boolean>("") as Boolean?) ?: false
        val filterFlow =
            repository.database.prireRoDao()
                .latestEventLiveData()
        // selectedEvent mirrors latestEventLiveData through a MediatorLiveData, which observes its
        // source only while it has active observers of its own.
        val distinctSelectedEvent = MediatorLiveData<PrireRoEvent>()
        distinctSelectedEvent.addSource(filterFlow, ForwardingObserver(distinctSelectedEvent))
        selectedEvent = distinctSelectedEvent
        accounts = (
            repository
                .database
                .prireRoDao()
                .observeAccounts()
                .distinctUntilChanged()
        ).asLiveData()
        events = (
            repository
                .database
                .prireRoDao()
                .observeEvents()
                .distinctUntilChanged()
        ).asLiveData()
        // A separate observeEvents subscription feeds the row list, independent of the events
        // LiveData above.
        val eventFlow =
            repository.database.prireRoDao()
                .observeEvents()
                .distinctUntilChanged()
        // combine emits only after both the filtered events and the invitation side have emitted
        // at least once. After that it re-merges whenever either side emits, and asLiveData
        // collects only while observed.
        eventsRowList = (
            EventFilterFlow(EventRowFlow(eventFlow), this)
                .flowOn(dispatcher)
                .combine(
                    InvitationFlow(
                        repository
                            .database
                            .prireRoDao()
                            .observeAccounts()
                            .distinctUntilChanged(),
                        this,
                    )
                        .flowOn(dispatcher),
                    EventRowsCombiner::combine,
                )
        ).asLiveData()
    }

    private suspend fun loadEmailInvitation(account: DBAccount): InvitationResponse? {
        val invitationRepository = Repositories.eventListRepository()
        // Fetches on the ioDispatcher of the repository returned by
        // Repositories.eventListRepository(), not the injected repository; a null email is passed
        // as an empty string.
        return handleInvitationResult(account, withContext(invitationRepository.ioDispatcher) { invitationRepository.fetchEmailInvitations(account.email ?: "") })
    }

    private suspend fun loadTPLInvitation(account: DBAccount): InvitationResponse? {
        val invitationRepository = Repositories.eventListRepository()
        return handleInvitationResult(account, withContext(invitationRepository.ioDispatcher) {
            invitationRepository.fetchTplInvitations(
                account.clientId ?: "",
                account.extras,
            )
        })
    }

    private fun handleInvitationResult(
        account: DBAccount,
        result: NetworkResult<InvitationResponse>,
    ): InvitationResponse? {
        // Success returns its data. Error posts a message, reports the exception and returns null,
        // and any other result also returns null.
        return when (result) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.Error -> {
                // A missing HTTP code becomes 0, which takes the generic failure branch below.
                eventsDataErrorReceived(account, result.httpCode ?: 0)
                ErrorReporter.report(result.exception)
                null
            }
            else -> null
        }
    }

    /**
     * Email and AccountLogin share the email fetch, and ThirdPartyClient uses the client id and
     * extras. Any other type returns null without a network call.
     */
    internal suspend fun loadInvitation(account: DBAccount): InvitationResponse? {
        return when (account.type) {
            DBAccount.Type.Email, DBAccount.Type.AccountLogin -> loadEmailInvitation(account)
            DBAccount.Type.ThirdPartyClient -> loadTPLInvitation(account)
            else -> null
        }
    }

    private fun eventsDataErrorReceived(account: DBAccount, code: Int) {
        // A 401 posts error 1700 and removes the account in a new coroutine, so removal finishes
        // after this returns; any other code posts 1703. postValue is used because callers run on
        // the IO dispatcher.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            eventErrors.postValue(
                ErrorMessage(
                    1700,
                    "account.tpl.unauthorized",
                ),
            )
            viewModelScope.launch { repository.removeAccount(account) }
        } else {
            eventErrors.postValue(
                ErrorMessage(
                    1703,
                    "account.tpl.invitations_failed",
                ),
            )
        }
    }

    /**
     * With no active event, the activity finishes. Otherwise the EidPid state is reset first when
     * the list was opened from a locked event, and then navigation goes up.
     */
    fun handleOnBackPressed(fragment: EventListFragment) {
        viewModelScope.launch {
            val navController = NavHostFragment.findNavController(fragment)
            // Missing arguments count as not coming from a locked event.
            val isFromLockedEvent = fragment.arguments?.getBoolean("openEventListFromEventLock", false) ?: false
            val event = repository.database.withTransaction { repository.loadActiveEvent() }

            if (event == null) {
                fragment.requireActivity().finishAfterTransition()
            } else {
                if (isFromLockedEvent) {
                    resetEidPid(fragment.parentFragmentManager)
                }
                navController.navigateUp()
            }
        }
    }

    fun removeAccountClicked(account: DBAccount) {
        viewModelScope.launch { RemoveAccountClickedAction(this@EventListViewModel, account).run() }
    }

    fun removeEventClicked(event: PrireRoEvent) {
        viewModelScope.launch {
            repository.removeEvent(event)
            // setValue needs the main thread, which holds here because viewModelScope dispatches
            // on the main dispatcher.
            accountErrors.setValue(EventListAction(EventListActionType.CLEAR_TOOLBAR_NAVIGATION, null))
        }
    }

    companion object {
        @JvmStatic
        fun currentEvent(): PrireRoEvent = Repositories.eventListRepository().currentEvent

        @JvmStatic
        fun resetEidPid(fragmentManager: FragmentManager) {
            EidPid.reset(fragmentManager)
        }
    }

    class PendingTaskRunnable(private val task: PendingTask) : Runnable {
        override fun run() {
            PendingTask.execute(task)
        }
    }

    enum class EventTimeStatus(val statusString: String) {
        SELECTED("SELECTED"),
        TESTING("TESTING"),
        CURRENT("CURRENT"),
        UPCOMING("UPCOMING"),
        PAST("PAST"),
        UNKNOWN("UNKNOWN"),
        ;

        companion object {
            fun fromString(statusString: String?): EventTimeStatus {
                // Matching ignores case, so "past" gives PAST, while null or any unlisted string
                // gives UNKNOWN.
                return values().find { it.statusString.equals(statusString, true) } ?: UNKNOWN
            }
        }
    }

    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        /**
         * key and modelClass are ignored: every request builds an EventListViewModel with the
         * default repository and IO dispatcher and casts it to T.
         */
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            localSettings: SavedStateHandle,
        ): T =
            EventListViewModel(localSettings) as T
    }
}
