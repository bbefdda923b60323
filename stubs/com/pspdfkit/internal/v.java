// Stand-in for the PDF SDK's internal string helper com.pspdfkit.internal.v (the SDK is served by no registry):
// starts a StringBuilder with the given text, as the SDK's toString() methods do.
package com.pspdfkit.internal;

public final class v {
    private v() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
