// Stand-in for the PDF SDK's internal action target com.pspdfkit.internal.v1 (the SDK is served by no registry), written
// from its caller, the hide action: the target is named (a form field) or, without a name, an annotation's object number.
package com.pspdfkit.internal;

import java.util.Objects;

public final class v1 {
    private final String name;
    private final int objectNumber;

    public v1(String name, int objectNumber) {
        this.name = name;
        this.objectNumber = objectNumber;
    }

    /** The form field name, or null. */
    public String a() {
        return name;
    }

    /** The annotation's object number. */
    public int c() {
        return objectNumber;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof v1 && objectNumber == ((v1) o).objectNumber && Objects.equals(name, ((v1) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, objectNumber);
    }
}
