// Stand-in for the PDF SDK's internal colour helper com.pspdfkit.internal.k5 (the SDK is served by no registry):
// d(color) gives a colour as an annotation's colour property keeps it, opaque.
package com.pspdfkit.internal;

public final class k5 {
    private k5() {
    }

    public static Integer d(int color) {
        return color | 0xFF000000;
    }
}
