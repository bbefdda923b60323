/*
 * Shows a plain list dialog built on an adapter the caller supplies and reports the tapped row to
 * a listener. Adapter and listener are only held in fields, so the caller sets both before the
 * dialog is shown: onCreateDialog reads the adapter, and the row click reads the listener.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.modules.meeting.NewMeetingNavUi

/**
 * Lets the user pick a meeting's duration from the nav doc's durations list; the listener gets the
 * picked row's duration and its title (a translation key).
 */
class DurationSelectDialog : DialogFragment() {

    interface DurationSelectListener {
        fun onDurationSelected(duration: Int?, durationText: String)
    }

    private var listener: DurationSelectListener? = null

    private var durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationOption>? = null

    fun setDurationSelectDialogListener(listener: DurationSelectListener) {
        this.listener = listener
    }

    fun setDurationsAdapter(adapter: ArrayAdapter<NewMeetingNavUi.DurationOption>) {
        durationsAdapter = adapter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setAdapter(durationsAdapter) { _, which ->
                val option = durationsAdapter?.getItem(which) ?: return@setAdapter
                // The row's "duration" value goes through CouchTyper.toNumber and is cut to an
                // Int, or null is passed when that gives null; the text is the option's toString.
                listener?.onDurationSelected(CouchTyper.toNumber(option.values["duration"])?.toInt(), option.toString())
            }
            .create()
}
