package common

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.result.NetworkResult

/** The activation requests of the login pages: each posts the page's form to the page's endpoint. */
interface ActivationDataSource {
    fun publicLogin(endpoint: String, branding: String, params: Map<String, String>): LiveData<out NetworkResult<DsPublicLoginExtraResponse>>

    fun thirdPartyLogin(endpoint: String, branding: String, params: Map<String, String>): LiveData<out NetworkResult<TplInvitationResponse>>
}
