// Stand-in for the PDF SDK's com.pspdfkit.annotations.Annotation (the SDK is served by no registry):
// an annotation on one page with its flags and its properties by key (1 = page index, 2 = creator, 3 = contents,
// 7 = creation date, 9 = bounding box, 10 = colour); subclasses name their type.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.internal.q1;

import java.util.Date;
import java.util.EnumSet;

public abstract class Annotation {
    private final EnumSet<AnnotationFlags> flags = EnumSet.noneOf(AnnotationFlags.class);
    protected final q1 properties;
    public final Core nativeAnnotation;

    protected Annotation(int pageIndex) {
        properties = new q1();
        properties.a(1, (Object) pageIndex);
        properties.a(7, new Date());
        nativeAnnotation = new Core();
    }

    /** An annotation built from a property store, e.g. a copy of another one. */
    protected Annotation(q1 properties, boolean attached) {
        this.properties = properties;
        nativeAnnotation = new Core();
    }

    public abstract AnnotationType getType();

    public int getPageIndex() {
        return properties.a(1, 0);
    }

    void setPageIndex(int pageIndex) {
        properties.a(1, (Object) pageIndex);
    }

    public q1 getProperties() {
        return properties;
    }

    public String getContents() {
        return properties.a(3, String.class);
    }

    public void setContents(String contents) {
        properties.a(3, contents);
    }

    public String getCreator() {
        return properties.a(2, String.class);
    }

    public RectF getBoundingBox() {
        RectF box = properties.a(9, RectF.class);
        return box != null ? new RectF(box) : new RectF();
    }

    /** The bounding box, as the code reads it. */
    public RectF getBounds() {
        return getBoundingBox();
    }

    /** Moves the annotation to its new rectangle; subclasses that keep a fixed size ignore it. */
    public void adjustBounds(RectF dirtyRect, RectF newAnnotRect) {
        properties.a(9, new RectF(newAnnotRect));
    }

    public boolean isResizable() {
        return true;
    }

    /** Whether the annotation holds enough to be kept (an ink annotation needs a drawn line); most always do. */
    public boolean isValid() {
        return true;
    }

    /** Whether a document holds the annotation (it was added to a page). */
    public boolean hasNativeAnnotation() {
        return nativeAnnotation.attached;
    }

    /** A copy over this annotation's current properties; the types the code copies override it. */
    protected Annotation copy() {
        throw new UnsupportedOperationException(getType() + " annotations are not copied");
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

    /** The annotation's state held for the document: its properties, and whether it is a detached copy. */
    public final class Core {
        private boolean copy;
        boolean attached;
        int objectNumber;
        private final java.util.Map<String, String> additionalData = new java.util.HashMap<>();

        public q1 getProperties() {
            return properties;
        }

        public void prepareForCopy() {
            copy = true;
        }

        public boolean isCopy() {
            return copy;
        }

        /** Extra string data kept with the annotation in the document, by key; null when none is set. */
        public String getAdditionalData(String key) {
            return additionalData.get(key);
        }

        public void setAdditionalData(String key, String value, boolean notifyChange) {
            additionalData.put(key, value);
        }

        /** Writes changed properties into the document's copy; with no engine, the properties above are that copy. */
        public void synchronizeToNativeObjectIfAttached(boolean force, boolean notifyChange) {
        }
    }
}
