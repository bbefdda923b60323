// Stand-in for the PDF SDK's internal collection helper com.pspdfkit.internal.jq (the SDK is served by no registry):
// copies a collection into the HashSet that the engine's calls take.
package com.pspdfkit.internal;

import java.util.Collection;
import java.util.HashSet;

public final class jq {
    private jq() {
    }

    public static <T> HashSet<T> a(Collection<T> values) {
        return new HashSet<>(values);
    }
}
