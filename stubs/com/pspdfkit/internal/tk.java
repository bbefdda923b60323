// Stand-in for the PDF SDK's internal id source com.pspdfkit.internal.tk (the SDK is served by no registry):
// hands out new random UUID strings, e.g. for bookmarks.
package com.pspdfkit.internal;

import java.util.UUID;

public final class tk {
    public String a() {
        return UUID.randomUUID().toString();
    }
}
