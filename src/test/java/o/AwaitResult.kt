package o

import android.os.Looper
import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import org.robolectric.Shadows.shadowOf

/** The last result [data] gives once it is no longer loading (up to 10 s), running the main looper meanwhile. */
fun <T> await(data: LiveData<out NetworkResult<T>>): NetworkResult<T> {
    val results = mutableListOf<NetworkResult<T>>()
    data.observeForever { results.add(it) }
    val end = System.currentTimeMillis() + 10_000
    while ((results.isEmpty() || results.last() is NetworkResult.Loading) && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return results.last()
}
