// Stand-in for the PDF SDK's com.pspdfkit.annotations.AnnotationFlags (the SDK is served by no registry): annotation flags.
package com.pspdfkit.annotations;

public enum AnnotationFlags {
    LOCKED, LOCKEDCONTENTS
}
