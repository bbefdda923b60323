package o;

public interface Observer<T> extends BaseObserver<T> {
    /**
     * Redeclares BaseObserver's onSubscribe with a Disposable parameter.
     */
    @Override
    void onSubscribe(Disposable disposable);
}
