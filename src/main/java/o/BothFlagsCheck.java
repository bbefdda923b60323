/*
 * A singleton check that passes a FlagFilter.Flags value only when its enabled and visible fields
 * are both true.
 */
package o;

public final class BothFlagsCheck implements FlagFilter.Check {
    public static final BothFlagsCheck INSTANCE = new BothFlagsCheck();

    private BothFlagsCheck() {
    }

    @Override
    public final boolean test(FlagFilter.Flags flags) {
        return flags.enabled && flags.visible;
    }
}
