package util;

/**
 * The URI scheme of the app's deep links (scheme://act?CODE, scheme://invite?...). The branded
 * scheme is this product's "prirero" scheme unless the app sets another at start.
 */
public final class DeepLinkConfig {
    public static DeepLinkConfig config = new DeepLinkConfig("prirero");

    private final String scheme;

    public DeepLinkConfig(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }
}
