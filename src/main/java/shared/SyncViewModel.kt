package shared

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.LoadingCompleteSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.fragments.sync.data.SyncEventType
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import androidx.core.os.BundleCompat
import com.prirero.android.fragments.sync.SyncFragment
import core.EventActivationUseCase
import core.Repositories
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import o.AppServices
import o.BootstrapLoader
import o.EventBootstrapper
import o.EventSaveLambda
import o.EventSession
import o.getDescriptor

/**
 * The steps of an event's sync for the sync screen (activation, loading, the loaded home, an
 * error); the screen's arguments say where it came from. A code no stored event holds is activated, saved and
 * opened; a stored event's code reopens that event; without a code the open (else the last installed) event is synced
 * as the screen opens: [BootstrapLoader] loads it from its node, then its home nav doc goes to the screen.
 */
class SyncViewModel(val arguments: Bundle?) : ViewModel() {
    private val syncEvents = MutableLiveData<SyncEvent>()

    init {
        // A code no stored event holds is activated, a stored event's code reopens that event; without a code the open
        // event, else the one installed last, is synced.
        val code = arguments?.getString(SyncFragment.ACTIVATION_CODE_ARG)
        val open = EventSession.current().currentEvent
        viewModelScope.launch {
            val stored = code?.let { Repositories.eventListRepository().loadEvents().firstOrNull { it.actCode.equals(code, ignoreCase = true) } }
            when {
                code != null && stored == null ->
                    activate(code, BundleCompat.getSerializable(arguments!!, SyncFragment.ACTIVATION_PLUS_ARG, NodeInfo.ActivationPlus::class.java))
                stored != null -> reopen(stored)
                open != null -> sync(open)
                else -> Repositories.eventListRepository().loadActiveEvent()?.let { sync(it) }
            }
        }
    }

    private fun activate(code: String, activationPlus: NodeInfo.ActivationPlus?) {
        syncEvents.value = SyncEvent(SyncEventType.START_ACTIVATION)
        val onError = { _: Throwable?, httpCode: Int? ->
            syncEvents.postValue(ErrorSync(httpCode ?: 0, if (httpCode == null) "instantiation.activation_connectivity_problem"
                else "instantiation.activation_assistance", false))
        }
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> onError(e, null) }) {
            EventActivationUseCase().activate(code, activationPlus?.paxField, activationPlus?.paxValue, onError = onError) { event ->
                viewModelScope.launch { onActivated(event) }
            }
        }
    }

    /** A stored event is reopened: once its node still knows its code, it is opened and synced. */
    private fun reopen(event: PrireRoEvent) {
        val onError = { _: Throwable?, httpCode: Int? ->
            syncEvents.postValue(ErrorSync(httpCode ?: 0, if (httpCode == null) "instantiation.activation_connectivity_problem"
                else "instantiation.activation_assistance", true))
        }
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> onError(e, null) }) {
            EventActivationUseCase().reactivate(event, { viewModelScope.launch { EventActivationUseCase.setCurrentEvent(it); sync(it) } }, onError)
        }
    }

    /** The activation's answer: the new event is stored, opened and synced. */
    suspend fun onActivated(event: PrireRoEvent) {
        EventSaveLambda(AppServices.getDescriptor(), event)()
        EventActivationUseCase.setCurrentEvent(event)
        sync(event)
    }

    fun getSyncEvents(): LiveData<SyncEvent> = syncEvents

    fun post(event: SyncEvent) = syncEvents.postValue(event)

    private fun sync(event: PrireRoEvent) {
        syncEvents.value = SyncEvent(SyncEventType.EVENT_LOADING)
        val onError = { _: Throwable?, httpCode: Int? ->
            syncEvents.value = ErrorSync(httpCode ?: 0, if (httpCode == null) "instantiation.activation_connectivity_problem"
                else "instantiation.activation_assistance", true)
        }
        val loader = BootstrapLoader(event, NodeInfo(event.nodeUrl, event.eid, event.manifest), EventBootstrapper(), onError) {
            val home = NavStore.instance.navDefinitions["home"]
            syncEvents.value = LoadingCompleteSync(ObjectMapperFactory.getObjectMapper().convertValue(home, NavDoc::class.java))
        }
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> onError(e, null) }) { loader.load(this) }
    }

    class Factory(private val arguments: Bundle?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SyncViewModel(arguments) as T
    }
}
