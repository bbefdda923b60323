/*
 * Annotation configuration contract that exposes the list of selectable line end types and a
 * default pair of them. A builder mixin sets that default pair and returns the builder type T, so
 * calls can be chained.
 */
package o;

import androidx.core.util.Pair;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.configuration.AnnotationConfiguration;

import java.util.List;

public interface LineEndsProvider extends AnnotationConfiguration {
    public interface Editable<T> extends AnnotationConfiguration.Builder<T> {
        T setDefaultLineEnds(Pair<LineEndType, LineEndType> defaultLineEnds);
    }

    List<LineEndType> getAvailableLineEnds();

    Pair<LineEndType, LineEndType> getDefaultLineEnds();
}
