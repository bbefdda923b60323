// Stand-in for the PDF SDK's internal interface com.pspdfkit.internal.xk (the SDK is served by no registry):
// a view that can drop what it holds when it is taken off screen.
package com.pspdfkit.internal;

public interface xk {
    void recycle();
}
