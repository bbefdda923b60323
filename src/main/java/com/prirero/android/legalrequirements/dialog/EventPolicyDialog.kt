package com.prirero.android.legalrequirements.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.DependencyContainer

/**
 * The event's policies before it is activated (argument "legal_requirements"): a checkbox each;
 * OK, once every one is ticked, keeps the accepted ids (the activation sends them) and runs the
 * activation that waits for it; cancel leaves the event unactivated.
 */
class EventPolicyDialog : DialogFragment() {
    private var onAccepted: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val requirements = requireArguments().getSerializable("legal_requirements") as ArrayList<LegalRequirement>
        val labels = requirements.map { it.linkLabel ?: it.id ?: "" }.toTypedArray()
        val ticked = BooleanArray(requirements.size) { requirements[it].isAccepted }
        return AlertDialog.Builder(requireContext())
            .setMultiChoiceItems(labels, ticked) { _, index, checked -> requirements[index].isAccepted = checked }
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (requirements.all { it.isAccepted }) {
                    DependencyContainer.legalRequirementsManager
                        .storeEventLegalRequirementsAcceptedIds(requirements.mapNotNull { it.id }.toSet())
                    onAccepted()
                }
            }
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(onAccepted: () -> Unit) = EventPolicyDialog().apply { this.onAccepted = onAccepted }
    }
}
