/*
 * Revokes an account's invitation token through the shared account data model and reports the
 * result to a callback while the given lifecycle owner is active. Each result is paired with its
 * callback and handed to one lazily built observer, which dispatches on the result type.
 */
package o

import androidx.lifecycle.map
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult
import shared.DataModelProvider

class TokenRevoker private constructor(
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    desc: EventSession,
) : TokenRevocation.Revoker {

    constructor(activity: androidx.lifecycle.LifecycleOwner) : this(activity, EventSession.current())

    private val revokeObserver by lazy(RevokeCallbackFactory)

    override fun revoke(account: DBAccount, callback: TokenRevocation.Callback?) {
        val accountDataModel = DataModelProvider.accountModel
        // A null invitation token is sent as an empty string.
        val deviceId = accountDataModel.revokeTokenInvitation(account.invitationToken ?: "")

        // Each call adds a new observation on the returned LiveData. The shared observer reads the
        // callback from each pair, so every call reports to its own callback.
        deviceId.map(ResultPairMapper(callback))
            .observe(lifecycleOwner, revokeObserver as androidx.lifecycle.Observer<in Pair<TokenRevocation.Callback?, NetworkResult<*>?>>)
    }
}
