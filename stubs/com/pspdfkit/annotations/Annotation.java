// Stand-in for the PDF SDK's com.pspdfkit.annotations.Annotation (the SDK is served by no registry):
// an annotation on one page with its flags; subclasses name their type.
package com.pspdfkit.annotations;

import com.pspdfkit.internal.q1;

import java.util.EnumSet;

public abstract class Annotation {
    private int pageIndex;
    private final EnumSet<AnnotationFlags> flags = EnumSet.noneOf(AnnotationFlags.class);

    protected Annotation(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /** An annotation built from a property store, e.g. a copy of another one; its page is property 1. */
    protected Annotation(q1 properties, boolean attached) {
        this(properties.a(1, Integer.valueOf(0)));
    }

    public abstract AnnotationType getType();

    public int getPageIndex() {
        return pageIndex;
    }

    void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public EnumSet<AnnotationFlags> getFlags() {
        return EnumSet.copyOf(flags);
    }

    public void setFlags(EnumSet<AnnotationFlags> newFlags) {
        flags.clear();
        flags.addAll(newFlags);
    }

    public boolean hasFlag(AnnotationFlags flag) {
        return flags.contains(flag);
    }

    public boolean isLocked() {
        return flags.contains(AnnotationFlags.LOCKED);
    }
}
