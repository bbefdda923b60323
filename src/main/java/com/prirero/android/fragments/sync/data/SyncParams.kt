package com.prirero.android.fragments.sync.data

import java.io.Serializable

/** How the sync (event activation) screen was reached: from the event list, and for an invitation. */
data class SyncParams(
    private val fromEventList: Boolean = false,
    private val invitation: Boolean = false
) : Serializable {

    fun openedFromEventList(value: Boolean): SyncParams = copy(fromEventList = value)

    fun isAnInvitation(value: Boolean): SyncParams = copy(invitation = value)

    fun isOpenedFromTheEventList(): Boolean = fromEventList

    companion object {
        /** Neither from the event list nor for an invitation. */
        @JvmField
        val INSTANCE = SyncParams()

        fun openedFromEventList(value: Boolean): SyncParams = INSTANCE.openedFromEventList(value)

        fun isAnInvitation(value: Boolean): SyncParams = INSTANCE.isAnInvitation(value)
    }
}
