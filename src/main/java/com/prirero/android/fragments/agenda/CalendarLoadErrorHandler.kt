package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import common.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector

// Reports a failure of the calendar flow instead of letting it propagate.
internal suspend fun FlowCollector<in CalendarInfo>.handleCalendarLoadError(error: Throwable) {
    // Nothing is emitted here, so downstream collectors receive no value for a failed load.
    ErrorReporter.report(error)
}
