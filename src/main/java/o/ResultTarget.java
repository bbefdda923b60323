package o;

/** Told when a result has arrived. */
public interface ResultTarget {
    void onResult();

    static void onResult(ResultTarget target) {
        target.onResult();
    }
}
