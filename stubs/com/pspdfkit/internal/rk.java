// Stand-in for the PDF SDK's internal quadrilateral com.pspdfkit.internal.rk (the SDK is served by no registry), written
// from its caller, the text markup annotation: four corner points, as x,y pairs a..h.
package com.pspdfkit.internal;

public final class rk {
    public final float a, b, c, d, e, f, g, h;

    public rk(float a, float b, float c, float d, float e, float f, float g, float h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
