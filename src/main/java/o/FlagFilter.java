package o;

/** Filters on a pair of flags. */
public final class FlagFilter {
    private FlagFilter() {
    }

    /** The flags a check looks at. */
    public static final class Flags {
        public boolean enabled;
        public boolean visible;
    }

    /** A test on the flags. */
    public interface Check {
        boolean test(Flags flags);
    }
}
