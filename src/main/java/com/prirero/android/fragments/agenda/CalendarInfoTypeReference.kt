package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

/** The subclass keeps the calendar type at runtime for Jackson. */
class CalendarInfoTypeReference : TypeReference<CalendarInfo>()
