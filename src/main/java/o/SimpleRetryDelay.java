package o;

/** The wait that a server asks for before the next request. */
final class SimpleRetryDelay extends RetryDelay {
    private final long waitMillis;

    SimpleRetryDelay(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    @Override
    public final long getWaitMillis() {
        return waitMillis;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof RetryDelay && ((RetryDelay) o).getWaitMillis() == waitMillis;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(waitMillis);
    }
}
