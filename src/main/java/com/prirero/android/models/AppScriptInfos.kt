package com.prirero.android.models

/**
 * Builds the script that reports a native result back to [appScriptPath]: one result goes in
 * the "result" param, a batch in "results". [resultList] comes second so that a path and a params
 * map, as most callers pass them, build the script itself (AppScriptInfo's constructor).
 */
fun AppScriptInfo(
    appScriptPath: String,
    resultList: List<Map<String, Any>>? = null,
    result: Map<String, Any>? = null
): AppScriptInfo {
    val params = HashMap<String, Any>()
    result?.let { params["result"] = it }
    resultList?.let { params["results"] = it }
    return AppScriptInfo(appScriptPath, params)
}
