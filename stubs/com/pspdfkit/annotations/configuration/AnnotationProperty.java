// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationProperty (the SDK is served by no registry): configurable annotation properties.
package com.pspdfkit.annotations.configuration;

public enum AnnotationProperty {
    ANNOTATION_NOTE
}
