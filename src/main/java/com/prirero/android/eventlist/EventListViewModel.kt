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
import core.EventRows
import core.FlowLiveData
import core.ForwardingObserver
import core.LiveEvent
import core.MediatorData
import core.PendingTask
import core.Repositories
import core.RoomTransactions
import core.StateHandle
import core.StateRegistryOwner
import core.StateViewModelFactory
import androidx.lifecycle.ViewModel
import core.ViewModelScopes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventListViewModel(
    localSettings: StateHandle,
    internal val repository: EventListRepository = Repositories.eventListRepository(),
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    val accountErrors: LiveEvent<EventListAction> = LiveEvent()
    val eventErrors: LiveEvent<ErrorMessage> = LiveEvent()

    internal val isDebugMode: Boolean
    val selectedEvent: LiveData<PrireRoEvent>
    val accounts: LiveData<List<DBAccount>>
    val events: LiveData<List<PrireRoEvent>>
    val eventsRowList: LiveData<EventRows?>

    init {
        isDebugMode = (localSettings.values[""] as Boolean?) ?: false
        val filterFlow =
            repository.database.eventDao()
                .selectedEvent()
        val distinctSelectedEvent = MediatorData<PrireRoEvent>()
        distinctSelectedEvent.addSource(filterFlow, ForwardingObserver(distinctSelectedEvent))
        selectedEvent = distinctSelectedEvent
        accounts = FlowLiveData.toLiveData(
            repository
                .database
                .eventDao()
                .accounts()
                .distinctUntilChanged(),
        )
        events = FlowLiveData.toLiveData(
            repository
                .database
                .eventDao()
                .events()
                .distinctUntilChanged(),
        )
        val eventFlow =
            repository.database.eventDao()
                .events()
                .distinctUntilChanged()
        eventsRowList = FlowLiveData.toLiveData(
            EventFilterFlow(EventRowFlow(eventFlow), this)
                .flowOn(dispatcher)
                .combine(
                    InvitationFlow(
                        repository
                            .database
                            .eventDao()
                            .accounts()
                            .distinctUntilChanged(),
                        this,
                    )
                        .flowOn(dispatcher),
                    EventRowsCombiner::combine,
                ),
        )
    }

    private suspend fun loadEmailInvitation(account: DBAccount): InvitationResponse? {
        val invitationRepository = Repositories.eventListRepository()
        val result = withContext(invitationRepository.ioDispatcher) { invitationRepository.fetchEmailInvitations(account.email ?: "") }
        return handleInvitationResult(account, result)
    }

    private suspend fun loadTPLInvitation(account: DBAccount): InvitationResponse? {
        val invitationRepository = Repositories.eventListRepository()
        val result = withContext(invitationRepository.ioDispatcher) {
            invitationRepository.fetchTplInvitations(
                account.clientId ?: "",
                account.extras,
            )
        }
        return handleInvitationResult(account, result)
    }

    private fun handleInvitationResult(
        account: DBAccount,
        result: NetworkResult<InvitationResponse>,
    ): InvitationResponse? {
        return when (result) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.Error -> {
                eventsDataErrorReceived(account, result.httpCode?.toInt() ?: 0)
                ErrorReporter.report(result.exception)
                null
            }
            else -> null
        }
    }

    internal suspend fun loadInvitation(account: DBAccount): InvitationResponse? {
        return when (account.type) {
            DBAccount.Type.Email, DBAccount.Type.AccountLogin -> loadEmailInvitation(account)
            DBAccount.Type.ThirdPartyClient -> loadTPLInvitation(account)
            else -> null
        }
    }

    private fun eventsDataErrorReceived(account: DBAccount, code: Int) {
        if (code == 401) {
            eventErrors.RemoteActionCompatParcelizer(
                ErrorMessage(
                    1700,
                    "account.tpl.unauthorized",
                ),
            )
            ViewModelScopes.of(this).launch { repository.removeAccount(account) }
        } else {
            eventErrors.RemoteActionCompatParcelizer(
                ErrorMessage(
                    1703,
                    "account.tpl.invitations_failed",
                ),
            )
        }
    }

    fun handleOnBackPressed(fragment: EventListFragment) {
        ViewModelScopes.of(this).launch {
            val navController = NavHostFragment.findNavController(fragment)
            val isFromLockedEvent = fragment.arguments?.getBoolean("openEventListFromEventLock", false) ?: false
            val event = RoomTransactions.inTransaction(repository.database) { repository.loadActiveEvent() }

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

    fun removeEventClicked(event: PrireRoEvent) {
        ViewModelScopes.of(this).launch {
            repository.removeEvent(event)
            accountErrors.AudioAttributesCompatParcelizer(EventListAction(EventListActionType.CLEAR_TOOLBAR_NAVIGATION, null))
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
                return values().find { it.statusString.equals(statusString, true) } ?: PAST
            }
        }
    }

    class Factory(
        owner: StateRegistryOwner,
        defaultArgs: Bundle?,
    ) : StateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            localSettings: StateHandle,
        ): T =
            EventListViewModel(localSettings) as T
    }
}
