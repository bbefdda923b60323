package com.prirero.android.utils

/**
 * What makes a data source load again ("reload_on"): changes to documents of the given fp
 * types or ids, and the named timers and in-app notices.
 */
class ReloadTriggers @JvmOverloads constructor(reloadOn: Map<String, Any?>? = null) {

    val fpTypes: MutableSet<String> = LinkedHashSet()
    val docIds: MutableSet<String> = LinkedHashSet()
    val timersAndInAppNotices: MutableSet<String> = LinkedHashSet()

    init {
        if (reloadOn != null) {
            fpTypes += names(reloadOn["fp_types"])
            docIds += names(reloadOn["doc_ids"])
            timersAndInAppNotices += names(reloadOn["timers"]) + names(reloadOn["in_app_notices"])
        }
    }

    fun addAll(other: ReloadTriggers) {
        fpTypes += other.fpTypes
        docIds += other.docIds
        timersAndInAppNotices += other.timersAndInAppNotices
    }

    fun addDocId(docId: String) {
        docIds += docId
    }

    fun addTimerOrInAppNotice(name: String) {
        timersAndInAppNotices += name
    }

    /** One name or a list of them. */
    private fun names(value: Any?): List<String> = when (value) {
        null -> emptyList()
        is Collection<*> -> value.mapNotNull { it?.toString() }
        else -> listOf(value.toString())
    }
}
