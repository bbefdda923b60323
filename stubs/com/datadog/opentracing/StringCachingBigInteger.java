/*
 * Stand-in for the tracer of Datadog's Android SDK 1.x (see com.datadog.android.DatadogSite): a
 * trace or span id that keeps its decimal text once made.
 */
package com.datadog.opentracing;

import java.math.BigInteger;

public class StringCachingBigInteger extends BigInteger {
    private String cachedString;

    public StringCachingBigInteger(String val, int radix) {
        super(val, radix);
    }

    @Override
    public String toString() {
        if (cachedString == null) cachedString = super.toString();
        return cachedString;
    }
}
