/*
 * Takes the nested "params" map from this function's parameters and hands it, with the fragment,
 * to ShareHelper, logging any exception instead of throwing.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.helpers.ShareHelper

import common.ErrorLogger

class ShareExternalFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            val params = getParameters()
            // Nothing is shared if "params" is missing or is not a map.
            val shareParams = params["params"] as? Map<String, Any>
            shareParams?.let {
                ShareHelper().share(fragment, it)
            }
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
    }
}
