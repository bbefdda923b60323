/*
 * Lock kinds, each paired with a lowercase string value.
 */
package com.prirero.android.lock.data;

public enum LockType {

    PASSWORD("password"),

    PIN("pin"),

    UNKNOWN("unknown");

    private String value;

    LockType(String value){
        this.value = value;
    }

    /**
     * The match is exact and case-sensitive, so "PIN" or null returns UNKNOWN.
     */
    public static LockType fromValue(String value) {
        LockType[] types = LockType.values();
        for (LockType type : types) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }

}
