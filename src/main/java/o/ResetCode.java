package o;

import java.security.SecureRandom;

/** The one-time code that the app-lock reset e-mail carries, and the install that made it (its owner); stored as "owner:value". */
public final class ResetCode {
    private static final SecureRandom RANDOM = new SecureRandom();

    public final String owner;
    public final String value;

    /** A new random code, owned by this install. */
    public ResetCode() {
        this(AppContext.INSTANCE.getOwnerId() + ":" + Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36));
    }

    /** A code read back from its stored form. */
    public ResetCode(String stored) {
        int split = stored.lastIndexOf(':');
        this.owner = split < 0 ? "" : stored.substring(0, split);
        this.value = stored.substring(split + 1);
    }

    @Override
    public String toString() {
        return owner + ":" + value;
    }
}
