package o;

import java.security.SecureRandom;

/** The one-time code that the app-lock reset e-mail carries; stored as its value. */
public final class ResetCode {
    private static final SecureRandom RANDOM = new SecureRandom();

    public final String value;

    /** A new random code. */
    public ResetCode() {
        this(Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36));
    }

    /** A code read back from its stored value. */
    public ResetCode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
