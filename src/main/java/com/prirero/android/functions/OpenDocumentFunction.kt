/*
 * Runs the openDocument app script with this function's parameters, or an empty map, logging any
 * exception instead of throwing it.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import o.DependencyContainer
import common.Logger

class OpenDocumentFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        try {
            DependencyContainer.sequence.executeAppScript("openDocument", parameters ?: mapOf())
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }
}
