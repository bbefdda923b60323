/*
 * Runs an app script named by the "path" parameter, converting "params" to a map and passing an
 * empty map when that conversion gives null. A missing path falls back to the literal "", and only
 * failures from the script call itself are reported.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.helpers.CouchTyper
import o.DependencyContainer
import common.ErrorReporter

class RunScriptFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        val param = getParameters()

        val scriptPath = param["path"]?.toString() ?: ""

        val paramsMap: Map<String, Any>? = CouchTyper.toMapOrNull(param["params"], CouchTyper.FAIL.LOG)

        try {
            DependencyContainer.sequence.executeAppScript(scriptPath, paramsMap ?: mapOf())
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
        }
    }
}
