/*
 * Passes the retrieved FCM token to the suspended coroutine, which ends its wait inside
 * readParams.
 */
package o

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TokenSuccessListener(private val continuation: Continuation<String>) : OnSuccessListener<String> {
    override fun onSuccess(result: String) {
        continuation.resume(result)
    }
}
