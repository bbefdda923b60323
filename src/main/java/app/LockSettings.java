/*
 * Holds the app lock code and whether fingerprint unlock is enabled, bound by Jackson to the JSON
 * keys code and fingerprint.
 */
package app;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LockSettings {
    @JsonProperty("code")
    public String lockPassword;
    @JsonProperty("fingerprint")
    public boolean useFingerprint;

    /**
     * No-argument constructor for Jackson. It leaves lockPassword null, whereas the other
     * constructors throw RuntimeException on a null code.
     */
    public LockSettings() {
    }

    public LockSettings(String lockPassword, boolean useFingerprint) {
        if (lockPassword != null) {
            this.lockPassword = lockPassword;
            this.useFingerprint = useFingerprint;
            return;
        }
        throw new RuntimeException("lockPassword is null");
    }

    /**
     * useFingerprint keeps its default of false.
     */
    public LockSettings(String lockPassword) {
        if (lockPassword != null) {
            this.lockPassword = lockPassword;
            return;
        }
        throw new RuntimeException("lockPassword cannot be NULL!");
    }
}
