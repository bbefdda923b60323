package com.prirero.android.models

/**
 * Builds the script that reports a native result back to [appScriptPath]: one result goes in
 * the "result" param, a batch in "results".
 */
fun AppScriptInfo(
    appScriptPath: String,
    result: Map<String, Any>? = null,
    resultList: List<Map<String, Any>>? = null
): AppScriptInfo {
    val params = HashMap<String, Any>()
    result?.let { params["result"] = it }
    resultList?.let { params["results"] = it }
    return AppScriptInfo(appScriptPath, params)
}
