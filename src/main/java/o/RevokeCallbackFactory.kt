/*
 * Builds the LiveData observer that TokenRevoker uses. The observer unpacks a callback and
 * NetworkResult pair, reports success or error to the callback, and logs errors and loading
 * states.
 */
package o

import com.prirero.android.models.result.NetworkResult

object RevokeCallbackFactory : () -> androidx.lifecycle.Observer<Pair<*, *>> {

    override fun invoke(): androidx.lifecycle.Observer<Pair<*, *>> {
        return androidx.lifecycle.Observer { (first, second) ->
            val listener = first as TokenRevocation.Callback?
            when (val result = second as NetworkResult<*>) {
                is NetworkResult.Success<*> -> listener?.onRevokeSuccess()
                is NetworkResult.Error -> {
                    // The error is logged even when no callback is set, and the callback then
                    // receives the HTTP code, which may be null.
                    AppLog.error(result.exception)
                    listener?.onRevokeError(result.httpCode)
                }
                is NetworkResult.Loading -> AppLog.debug("revoking invitation token...")
            }
        }
    }

}
