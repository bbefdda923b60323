package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import java.io.Serializable

/**
 * What swiping a row does: the side it is swiped to (or either), the colours and icon shown
 * under it, and the app script that runs.
 */
class SwipeAction : Serializable {

    enum class Direction {
        @JsonProperty("left") LEFT,
        @JsonProperty("right") RIGHT,
        @JsonProperty("any") ANY
    }

    var direction: Direction = Direction.ANY
    var backgroundColor: String? = null
    var icon: String? = null
    var iconTint: String? = null
    var action: AppScriptInfo = AppScriptInfo()
}
