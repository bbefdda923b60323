/*
 * Pairs a fixed revocation callback with each incoming value, which must be a NetworkResult or the
 * cast throws.
 */
package o

import com.prirero.android.models.result.NetworkResult

class ResultPairMapper(private val callback: TokenRevocation.Callback?) : (Any?) -> Pair<TokenRevocation.Callback?, NetworkResult<*>> {

    override fun invoke(p1: Any?): Pair<TokenRevocation.Callback?, NetworkResult<*>> {
        return Pair(callback, p1 as NetworkResult<*>)
    }

}
