// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationConfiguration (the SDK is served by no
// registry): the base of the per-property annotation configurations, and of their builders.
package com.pspdfkit.annotations.configuration;

public interface AnnotationConfiguration {
    interface Builder<T> {
    }
}
