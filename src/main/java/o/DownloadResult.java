package o;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * A MutableLiveData that may be set from any thread: off the main thread the value is posted, so
 * observers see it on the main thread. {@link #publish} sets the value the same way.
 */
public class DownloadResult<T> extends MutableLiveData<T> {

    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }

    public void publish(T value) {
        setValue(value);
    }
}
