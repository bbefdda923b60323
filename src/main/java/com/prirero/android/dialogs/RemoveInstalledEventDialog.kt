package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.vibaa17.R

/** Asks before an installed event is removed from the device; on yes the event list's view model removes it. */
class RemoveInstalledEventDialog(
    private val viewModel: EventListViewModel,
    private val event: PrireRoEvent,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.remove_installed_event_title)
            .setMessage(getString(R.string.remove_installed_event_text, event.eid))
            .setPositiveButton(R.string.remove_installed_event_remove) { _, _ -> viewModel.removeEventClicked(event) }
            .setNegativeButton(R.string.remove_installed_event_cancel, null)
            .create()
}
