/*
 * Declares the revocation callback and revoker contracts, along with the start, stop, update and
 * current members required of implementers of the outer interface.
 */
package o

import com.prirero.android.domain.db.dto.DBAccount

interface TokenRevocation {

    interface Callback {
        fun onRevokeSuccess()

        fun onRevokeError(errorCode: Int?)
    }

    interface Revoker {

        fun revoke(account: DBAccount, callback: Callback?)

    }

    fun stop()

    fun start()

    fun update(first: Long, second: Long, scale: Float)

    fun current(): Long

}
