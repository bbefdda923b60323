/*
 * Maps integer job-kind codes to constants; fromValue scans them in declaration order and returns
 * UNKNOWN for any unmatched code.
 */
package com.prirero.android.services.job;

public enum JobKindType {
    NOTIFICATION(1),
    UNKNOWN(-1);

    public int value;

    JobKindType(int value) {
        this.value = value;
    }

    public static JobKindType fromValue(int value) {
        for (JobKindType type : JobKindType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
