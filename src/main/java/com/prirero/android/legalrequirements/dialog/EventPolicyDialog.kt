/*
 * Builds a plain Dialog from two inflated bindings: one checkbox per requirement goes into the
 * policy container, and the button bar is placed under that container. Each checkbox writes
 * straight into its requirement's isAccepted, so the dialog's state lives in the deserialized
 * argument list rather than in the views. The OK button stores the ids through the shared legal
 * requirements manager before it calls the callback given to newInstance.
 */
package com.prirero.android.legalrequirements.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.EventPolicyDialogBinding
import com.prirero.android.databinding.EventPolicyDialogBottomBarBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.DependencyContainer

/**
 * The event's policies before it is activated (argument "legal_requirements", the first commit's event_policy_dialog
 * bindings): a checkbox each in legalContainer;
 * OK, once every one is ticked, keeps the accepted ids (the activation sends them) and runs the
 * activation that waits for it; cancel leaves the event unactivated.
 */
class EventPolicyDialog : DialogFragment() {
    /**
     * This is set only by newInstance. A dialog the framework recreates through the no-argument
     * constructor keeps this no-op default, so OK still stores the ids but then runs nothing.
     */
    private var onAccepted: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val requirements = requireArguments().getSerializable("legal_requirements") as ArrayList<LegalRequirement>
        val inflater = LayoutInflater.from(requireContext())
        val policies = EventPolicyDialogBinding.inflate(inflater)
        val buttons = EventPolicyDialogBottomBarBinding.inflate(inflater)
        for (requirement in requirements) {
            policies.legalContainer.addView(CheckBox(requireContext()).apply {
                // The label falls back to the id, and then to an empty string, when the server
                // sent no link label.
                text = requirement.linkLabel ?: requirement.id ?: ""
                isChecked = requirement.isAccepted
                // Ticking a box changes the requirement object itself, and the OK check below
                // reads these flags.
                setOnCheckedChangeListener { _, checked -> requirement.isAccepted = checked }
            })
        }
        val dialog = Dialog(requireContext())
        buttons.cancelButton.setText(android.R.string.cancel)
        buttons.cancelButton.setOnClickListener { dialog.dismiss() }
        buttons.okButton.setText(android.R.string.ok)
        buttons.okButton.setOnClickListener {
            // If any box is unticked, OK only closes the dialog, without storing ids or
            // activating. An empty list counts as all accepted.
            if (requirements.all { it.isAccepted }) {
                DependencyContainer.legalRequirementsManager
                    .storeEventLegalRequirementsAcceptedIds(requirements.mapNotNull { it.id }.toSet())
                onAccepted()
            }
            dialog.dismiss()
        }
        // RelativeLayout params with the BELOW rule place the button bar under the checkbox list,
        // found by the list's view id.
        policies.mainContainer.addView(buttons.root, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT).apply { addRule(RelativeLayout.BELOW, policies.legalContainer.id) })
        dialog.setContentView(policies.root)
        return dialog
    }

    companion object {
        @JvmStatic
        fun newInstance(onAccepted: () -> Unit) = EventPolicyDialog().apply { this.onAccepted = onAccepted }
    }
}
