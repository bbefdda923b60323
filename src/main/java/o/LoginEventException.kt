/*
 * Builds a "login_evt" analytics event whose single LoginProperty carries the login type, name,
 * state and an optional error code.
 */
package o

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

class LoginEventException : AnalyticsEvent {

    /**
     * Delegates with a null error code.
     */
    constructor(type: ActivationInfo.Type?, name: String, state: LoginProperty.State?)
            : this(type, name, state, null)

    constructor(type: ActivationInfo.Type?, name: String, state: LoginProperty.State?, integer: Int?) : super("login_evt") {
        val property = LoginProperty()
        property.type = type
        property.name = name
        property.state = state
        property.errorCode = integer
        super.setProperty(property)
    }

}
