/*
 * Immutable pair of a version number and an identity hash string.
 */
package app;

public final class VersionInfo {
    public final int version;
    public final String identityHash;

    public VersionInfo(int version, String identityHash) {
        this.version = version;
        this.identityHash = identityHash;
    }
}
