package com.prirero.android.bottombar.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A bottom-bar item's badge as its data source gives it: the count, and whether a zero still shows. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Badge(
    @param:JsonProperty("badge") val badge: Int = 0,
    @param:JsonProperty("display_empty_badge") val displayEmptyBadge: Boolean = false,
)
