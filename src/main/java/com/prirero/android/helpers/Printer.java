package com.prirero.android.helpers;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The backend's date patterns. SimpleDateFormat is not thread-safe, so each call makes a new
 * parser.
 */
public enum Printer {
    /** A date and time with its zone, e.g. "2000-01-02T03:04:05+0100". */
    PRIRERO_DATE_FORMAT("yyyy-MM-dd'T'HH:mm:ssZ"),
    /** A day only, e.g. "2000-01-02". */
    PRIRERO_DATE_DAY_FORMAT("yyyy-MM-dd");

    private final String pattern;

    Printer(String pattern) {
        this.pattern = pattern;
    }

    public SimpleDateFormat newObjectParser() {
        return new SimpleDateFormat(pattern, Locale.US);
    }
}
