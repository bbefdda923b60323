/*
 * Receives long progress values and a separate completion notification.
 */
package o;

public interface WriteProgressListener {
    void onProgress(long progress);

    void onComplete();
}
