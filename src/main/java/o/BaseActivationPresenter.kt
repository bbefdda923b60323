package o

import android.net.Uri
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.properties.LoginProperty
import common.DeviceIdentity

/** The base of a form login presenter: ActivationScreenPresenter's page, policies and tracking under the names the form presenters call. */
abstract class BaseActivationPresenter(
    private val errorsView: BaseActivationContract.ErrorsView,
    source: ActivationSource
) : ActivationScreenPresenter(errorsView as ActivationContract.View, source) {

    abstract val view: ActivationContract.View

    fun findActivationType(type: String) = activationPage(type)

    fun loadPolicies() = loadLegalRequirements()

    val legalRequirements get() = getLegalRequirements()

    fun localize(key: String) = localized(key)

    /** Every policy is ticked (none to tick counts). */
    fun isFormValid() = allAccepted()

    fun clearErrors() = errorsView.clearErrors()

    fun deviceId() = DeviceIdentity.getUdid()

    fun trackActivation(type: ActivationInfo.Type, state: LoginProperty.State, errorId: Int?) = trackLogin(type.id, state, errorId)

    /** The params of a login answer's URL ("a=1&b=2") become app-wide template values (RenderValues). */
    fun applyUrlParams(query: String) {
        for (pair in query.split('&')) {
            if ('=' in pair) RenderValues.put(Uri.decode(pair.substringBefore('=')), Uri.decode(pair.substringAfter('=')))
        }
    }
}
