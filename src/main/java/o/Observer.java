package o;
import io.reactivex.disposables.Disposable;

public interface Observer<T> extends io.reactivex.Observer<T> {
    /**
     * Redeclares io.reactivex.Observer's onSubscribe with a Disposable parameter.
     */
    @Override
    void onSubscribe(Disposable disposable);
}
