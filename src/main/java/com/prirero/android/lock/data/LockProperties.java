/*
 * Holds lock settings built through Jackson from a key-value map whose keys match the
 * @JsonProperty names, and exposes them through read-only getters. The constructor casts each map
 * entry to its field type in order. When a cast fails, the error is reported and the lock is
 * forced off. Fields assigned before the failure keep their values, and later ones keep their
 * defaults.
 */
package com.prirero.android.lock.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import common.ErrorReporter;

/**
 * Class to represent different lock properties
 */
public class LockProperties {

    @JsonProperty("enabled")
    private boolean lockEnabled;

    @JsonProperty("lock_type")
    private String lockType;

    @JsonProperty("title")
    private String lockTitle;

    @JsonProperty("subtitle")
    private String lockSubtitle;

    @JsonProperty("min_length")
    private int minLength;

    @JsonProperty("max_failed_attempts")
    private int maxFailedAttempts;

    @JsonProperty("expiration_time")
    private int expirationTime;

    @JsonProperty("fingerprint")
    private boolean isFingerprintAllowed;

    /**
     * A null map leaves every field at its default: disabled, null strings, zero lengths and
     * counts, and fingerprint off.
     */
    @JsonCreator
    public LockProperties(Map<String, Object> data) {
        // Missing or mistyped values leave the lock disabled
        try {
            if (data != null) {
                lockEnabled = (boolean) data.get("enabled");
                lockType = (String) data.get("lock_type");
                lockTitle = (String) data.get("title");
                lockSubtitle = (String) data.get("subtitle");
                // Casting to int unboxes only an Integer, so a Long or Double value, or a missing
                // key, throws here.
                minLength = (int) data.get("min_length");
                maxFailedAttempts = (int) data.get("max_failed_attempts");
                expirationTime = (int) data.get("expiration_time");
                isFingerprintAllowed = (boolean) data.get("fingerprint");
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            lockEnabled = false;
        }
    }

    public boolean isLockEnabled() {
        return lockEnabled;
    }

    public String getLockType() {
        return lockType;
    }

    public String getLockTitle() {
        return lockTitle;
    }

    public String getLockSubtitle() {
        return lockSubtitle;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxFailedAttempts() {
        return maxFailedAttempts;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    public boolean isFingerprintAllowed() {
        return isFingerprintAllowed;
    }
}
