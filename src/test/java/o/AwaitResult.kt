package o

import android.os.Looper
import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import org.robolectric.Shadows.shadowOf

/** The last result [data] gives once it is no longer loading (up to 10 s), running the main looper meanwhile. */
fun <T> await(data: LiveData<out NetworkResult<T>>): NetworkResult<T> {
    val results = mutableListOf<NetworkResult<T>>()
    data.observeForever { results.add(it) }
    until { results.isNotEmpty() && results.last() !is NetworkResult.Loading }
    return results.last()
}

/** Runs the main looper until [done] holds, for up to 10 s. */
fun until(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
