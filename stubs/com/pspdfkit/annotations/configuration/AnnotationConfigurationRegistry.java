// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry (the SDK is served by no registry):
// per-type property support. The stand-in holds no per-type configuration, so every property is supported.
package com.pspdfkit.annotations.configuration;

import com.pspdfkit.annotations.AnnotationType;

public class AnnotationConfigurationRegistry {
    public boolean isAnnotationPropertySupported(AnnotationType type, AnnotationProperty property) {
        return true;
    }
}
