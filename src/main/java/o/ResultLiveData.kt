package o

import android.os.Looper
import androidx.lifecycle.LiveData

/** LiveData that a data source fills with each result of its call, from any thread. */
class ResultLiveData<T> : LiveData<T>() {

    fun update(result: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) value = result else postValue(result)
    }
}
