/*
 * Declares the picture-in-picture analytics event and the string values for its two states.
 */
package com.prirero.android.utils.analytics.events

import common.AnalyticsEvent

class PictureInPictureEvent protected constructor() : AnalyticsEvent() {

    enum class State(val value: String) {
        ACTIVE("active"),
        THEATRE("theatre")
    }
}
