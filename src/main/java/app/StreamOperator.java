package app;

/**
 * apply supplies the observer for the Upstream side and may throw any Exception.
 */
public interface StreamOperator<Downstream, Upstream> {
    StreamObserver<? super Upstream> apply() throws Exception;
}
