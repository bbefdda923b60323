package com.prirero.android.legalrequirements

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * Opens the legal documents (policies) that a screen links to. The listener hears the policy
 * checkboxes of the screen that created it.
 */
class PrireRoPolicyCreator(
    private val activity: Activity,
    private val checkBoxListener: PrireRoPolicyCheckBoxListener
) {

    interface PrireRoPolicyCheckBoxListener {
        fun onCheckedChanged(isChecked: Boolean)
    }

    /** Shows the requirement's document in the browser; a requirement without a link opens nothing. */
    fun openPolicyLink(legalRequirement: LegalRequirement) {
        val link = legalRequirement.link ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
