package o

import com.prirero.android.models.result.NetworkResult

object RevokeCallbackFactory : () -> ListObserver<Pair<*, *>> {

    override fun invoke(): ListObserver<Pair<*, *>> {
        // A null listener still gets errors logged, but no callbacks run.
        return ListObserver { (first, second) ->
            val listener = first as TokenRevocation.Callback?
            when (val result = second as NetworkResult?) {
                is NetworkResult.Success -> listener?.onRevokeSuccess()
                is NetworkResult.Error -> {
                    AppLog.error(result.exception)
                    listener?.onRevokeError(result.httpCode)
                }
                is NetworkResult.Loading -> AppLog.debug("revoking invitation token...")
            }
        }
    }

}
