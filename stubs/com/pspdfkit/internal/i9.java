// Stand-in for the PDF SDK's internal licence feature set com.pspdfkit.internal.i9 (the SDK is served by no registry):
// no licence is held here, so every licensed component answers that it is not enabled.
package com.pspdfkit.internal;

public final class i9 {
    /** Whether the licence holds the annotations component. */
    public boolean a() {
        return false;
    }

    /** Whether the licence holds the forms component. */
    public boolean i() {
        return false;
    }
}
