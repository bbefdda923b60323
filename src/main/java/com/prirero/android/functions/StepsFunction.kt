/*
 * Reads step counts for time ranges passed as parameters and sends them to an app script. On each
 * run it first asks the hosting activity for activity-recognition or fitness access, then reads
 * the parameters in the same call without waiting for the answer. With a "list" parameter it
 * queries every range in parallel on the injected scope and dispatcher and sends the collected
 * maps as one batch. Otherwise a single from/to/callback triple is read through a listener and
 * reported as one result map.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import common.AppContext
import o.AppServices
import o.DeviceUtils
import o.GoogleFitHelper
import o.executor
import common.Logger
import o.ValueContract

class StepsFunction(
    private val scope: CoroutineScope = AppServices.scope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PrireRoFunction() {

    companion object {
        const val STEPS_PARAM = "steps"
        const val FROM_PARAM = "from"
        const val TO_PARAM = "to"
        const val CALLBACK_PARAM = "callback"
        const val LIST_PARAM = "list"
    }

    override fun execute(fragment: Fragment) {
        fragment.activity?.let { activity ->
            // Ask for the runtime permission first; otherwise make sure the fitness access is granted
            if (DeviceUtils.isQOrLater() && !GoogleFitHelper.hasActivityRecognitionPermission(activity)) {
                GoogleFitHelper.requestActivityRecognitionPermission(activity)
            } else {
                val fitnessOptions = GoogleFitHelper.buildFitnessOptions()
                // Fitness access is checked only when activity recognition is already granted or
                // the device is older than Q.
                if (!GoogleFitHelper.hasFitnessPermissions(activity, fitnessOptions)) {
                    GoogleFitHelper.requestFitnessPermissions(activity, fitnessOptions)
                }
            }
        }

        // If getParameters() returns null, nothing is read or reported.
        getParameters()?.let { params ->
            val from = params[FROM_PARAM] as? Int
            val to = params[TO_PARAM] as? Int
            val callback = params[CALLBACK_PARAM] as? String
            val list = params[LIST_PARAM] as? List<Map<String, Any>>

            // A list takes precedence: the return below skips the single-range path even when
            // from, to and callback are also set.
            if (list != null) {
                // Under supervisorScope one failing async child does not cancel its siblings; its
                // exception surfaces only at its own await.
                scope.launch(dispatcher) { supervisorScope {
                    val deferredResults = list.mapNotNull { steps ->
                        val fromTime = steps["from"] as? Int
                        val toTime = steps["to"] as? Int

                        // Entries lacking an Int from or to are dropped, so three entries with one
                        // missing "to" give two queries.
                        if (fromTime != null && toTime != null) {
                            async {
                                GoogleFitHelper.stepsBetween(fromTime.toLong(), toTime.toLong())
                            }
                        } else {
                            null
                        }
                    }

                    // Failed queries are logged and left out, so the batch can hold fewer maps
                    // than there were valid ranges.
                    val collectedResults = deferredResults.mapNotNull { deferred ->
                        try {
                            deferred.await()
                        } catch (e: Exception) {
                            Logger.logException(e)
                            null
                        }
                    }

                    // The script path comes from the first entry only; an empty list still sends
                    // an empty batch with an empty-string path.
                    reportStepsBatch(list.firstOrNull()?.get("callback") as? String ?: "", collectedResults)
                } }
                return
            }

            // All three values are required; if any is missing or mistyped, nothing is reported.
            if (from != null && to != null && callback != null) {
                collectNumberOfSteps(from.toLong(), to.toLong(), callback)
            }
        }
    }

    private fun collectNumberOfSteps(
        startTime: Long,
        endTime: Long,
        appScriptPath: String
    ) {
        GoogleFitHelper.readSteps(
            AppContext.current(),
            startTime,
            endTime,
            object : ValueContract.ValueListener {
                override fun onValueReady(result: Int) {
                    reportSteps(result, startTime, endTime, appScriptPath)
                }

                // On error the script gets no result, and a null message is not logged either.
                override fun onValueError(errorMessage: String?) {
                    if (errorMessage != null) {
                        Logger.logError(errorMessage)
                    }
                }
            }
        )
    }

    private fun reportSteps(
        numOfSteps: Int,
        startTime: Long,
        endTime: Long,
        appScriptPath: String
    ) {
        // For example, 1200 steps between 1000 and 2000 give {steps=1200, from=1000, to=2000},
        // with the times as Long.
        val resultData: Map<String, Any> = mapOf(STEPS_PARAM to numOfSteps, FROM_PARAM to startTime, TO_PARAM to endTime)
        AppScriptInfo(appScriptPath = appScriptPath, result = resultData).let {
            AppServices.executor().executeAppScript(it)
        }
    }

    private fun reportStepsBatch(
        appScriptPath: String,
        results: List<Map<String, Any>>
    ) {
        // The batch goes in resultList rather than result, and executor errors are logged instead
        // of thrown.
        AppScriptInfo(appScriptPath = appScriptPath, resultList = results).let {
            AppServices.executor().executeAppScript(
                appScriptInfo = it,
                errorCallback = { exception ->
                    Logger.logException(exception)
                }
            )
        }
    }
}
