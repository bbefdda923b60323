/*
 * Builds a pin_activation_evt analytics event whose login properties are filled from its
 * constructor arguments when it is created. Placement holds a gravity and two offsets and can be
 * created only through its Byte constructor.
 */
package o

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

class PinActivationEvent(
    type: ActivationInfo.Type,
    appBranding: String,
    state: LoginProperty.State,
    errorCode: Int?
) : AnalyticsEvent("pin_activation_evt") {

    init {
        with(LoginProperty()) {
            activationType = type
            // Explicit this targets the property, since the parameter shares its name.
            this.appBranding = appBranding
            this.state = state
            this.errorCode = errorCode
            properties = this
        }
    }

    class Placement private constructor() {
        @JvmField
        var gravity: Int = 0

        @JvmField
        var xOffset: Float = 0.0f

        @JvmField
        var yOffset: Float = 0.0f

        // The byte argument only selects this constructor, which applies the defaults.
        constructor(marker: Byte) : this() {
            gravity = 17
            xOffset = 0.0f
            yOffset = 0.0f
        }
    }
}
