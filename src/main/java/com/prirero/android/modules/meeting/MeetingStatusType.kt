/*
 * Meeting reply states whose lowercase labels are matched case-insensitively against status
 * strings.
 */
package com.prirero.android.modules.meeting

enum class MeetingStatusType(private val label: String) {
    YES("yes"),
    NO("no"),
    MAYBE("maybe"),
    UNKNOWN("unknown");

    companion object {
        fun label(statusType: MeetingStatusType) = statusType.label
    }
}
