/*
 * For each emitted account list, fetches every account's invitations through the view model and
 * emits one EventsData of invitation rows and categories. Invitations whose eid-pid pair is
 * already a stored event are left out. The stored appEIDPID values are read in a transaction
 * before any fetch. Accounts are fetched one after another, and an account whose fetch returns
 * null adds nothing. Categories are added whole, even when all of an account's invitations are
 * filtered out.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import app.EventListAction
import o.EventListAdapter
import o.EventsData
import androidx.room.withTransaction
import kotlinx.coroutines.flow.FlowCollector

internal class InvitationCollector<in T : Any?>(
    private val collector: FlowCollector<EventsData?>,
    private val model: EventListViewModel,
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        val invitations = mutableListOf<EventRowInfo>()
        val categories = mutableListOf<InvitationResponse.Category>()
        val accounts = value as List<DBAccount>
        val accountsCount = accounts.size

        // No accounts emits null, which EventRowsCombiner treats as an empty invitation side.
        if (accounts.isEmpty()) {
            collector.emit(null)
            return
        }

        val events = model.repository.database.withTransaction {
            model.repository.loadEvents()
        }
        val appEidPidList = events.map { it.appEIDPID }.toMutableList()

        accounts.forEach { account ->
            model.loadInvitation(account)?.let { response ->
                if (model.isDebugMode && accountsCount == 1 && response.invitations.size == 1) {
                    model.accountErrors.postValue(
                        EventListAction(
                            EventListActionType.INSTALL_INVITATION,
                            response.invitations.first().actcode ?: "",
                        ),
                    )
                }
                categories.addAll(response.categories)
                invitations.addAll(
                    response.invitations.filter { event ->
                        !appEidPidList.contains("${event.eid}-${event.pid}")
                    }
                        .map {
                            EventListAdapter.fromInvitation(it)
                        },
                )
            }
        }

        collector.emit(
            EventsData(
                invitations,
                categories,
            ),
        )
    }
}
