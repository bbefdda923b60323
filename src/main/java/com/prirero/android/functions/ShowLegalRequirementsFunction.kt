/*
 * Opens a legal document link taken from the "url" parameter. execute casts the fragment's
 * activity to PrireRoActivity and calls openPolicyLink. openPolicyLink wraps the URL in a
 * LegalRequirement with an empty label, builds a PrireRoPolicyCreator for that activity and asks
 * it to open the link.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement

class ShowLegalRequirementsFunction : PrireRoFunction() {

    companion object {
        const val urlParameter: String = "url"
    }

    override fun execute(mFrg: Fragment) {
        // A missing "url" entry does not raise an error here: toString on null gives the text
        // "null", which is then opened as the link.
        val url: String =this.getParameters()[urlParameter].toString()
        val activity : FragmentActivity? = mFrg.activity

        // The fragment must be attached to a PrireRoActivity. A null or other activity makes this
        // cast throw.
        this.openPolicyLink(activity as PrireRoActivity, url)
    }

    fun openPolicyLink(prireRoActivity: PrireRoActivity, legalDocumentUrl: String) {
        val legalRequirement = this.createLegalRequirement(legalDocumentUrl)
        val prireRoPolicyCreator = this.getPrireRoPolicyCreator(prireRoActivity)
        prireRoPolicyCreator.openPolicyLink(legalRequirement)
    }

    fun createLegalRequirement(legalDocumentUrl: String): LegalRequirement {
        val legalRequirement = LegalRequirement()
        // Only the link is used for opening, so the label is left empty.
        legalRequirement.linkLabel = ""
        legalRequirement.link = legalDocumentUrl
        return legalRequirement
    }

    fun getPrireRoPolicyCreator(prireRoActivity: PrireRoActivity): PrireRoPolicyCreator {
        // The creator's constructor needs a checkbox listener, and this one ignores every change.
        val prireRoPolicyCheckBoxListener = object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
            override fun onCheckedChanged(isChecked: Boolean) {
            }
        }
        return PrireRoPolicyCreator(prireRoActivity, prireRoPolicyCheckBoxListener)
    }
}
