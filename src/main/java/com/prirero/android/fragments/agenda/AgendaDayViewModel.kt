/*
 * Exposes agenda rows as a paged stream: the factory hands the provider and first-page parameters
 * to the view model, whose Pager builds a SessionsPagingSource from them and caches the stream in
 * viewModelScope so collectors share loaded pages.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.BaseAgendaRowInfo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow

class AgendaDayViewModel(
    val agendaProvider: AgendaProvider,
    val firstPage: Map<String, Any>,
) : ViewModel() {

    /**
     * Lets ViewModelProvider build the view model with constructor arguments; create ignores the
     * requested class.
     */
    class Factory(
        private val agendaProvider: AgendaProvider,
        private val firstPage: Map<String, Any>,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(c: Class<T>) =
            AgendaDayViewModel(agendaProvider, firstPage) as T
    }

    /**
     * Uses "limit" only when it is an Int, else 50; for example, a limit of 40 gives a prefetch
     * distance of 10.
     */
    val pageSize = (firstPage["limit"] as? Int) ?: 50

    // Prefetch once a quarter of a page remains, without placeholders
    val flow: Flow<PagingData<BaseAgendaRowInfo>> = Pager(
        config = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = pageSize / 4,
            enablePlaceholders = false,
            initialLoadSize = pageSize,
        ),
    ) {
        // Pager calls this lambda for each new source, such as after invalidation.
        SessionsPagingSource(agendaProvider, firstPage)
    }.flow.cachedIn(viewModelScope)
}
