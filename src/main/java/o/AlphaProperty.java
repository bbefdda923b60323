/*
 * Extends annotation configuration with default, minimum and maximum alpha, plus a builder setter
 * for the default.
 */
package o;

import com.pspdfkit.annotations.configuration.AnnotationConfiguration;

public interface AlphaProperty extends AnnotationConfiguration {

    interface Builder<T> extends AnnotationConfiguration.Builder<T> {

        T setDefaultAlpha(float alpha);
    }

    float getDefaultAlpha();

    float getMaxAlpha();

    float getMinAlpha();
}
