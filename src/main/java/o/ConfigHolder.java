/*
 * Carries no state; the five-argument constructor ignores its arguments and only runs the empty
 * constructor.
 */
package o;

public final class ConfigHolder {

    public ConfigHolder() {
    }

    public ConfigHolder(final String clientToken, final String env, final String rumApplicationId, final String variant, final boolean trackingConsent) {
        this();
    }
}
