/*
 * Ends a suspended FCM token request with an IllegalArgumentException carrying a fixed message,
 * and drops the task's own exception.
 */
package o

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class TokenFailureListener(private val continuation: Continuation<String>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(IllegalArgumentException("Impossible to retrieve fcm token"))
    }
}
