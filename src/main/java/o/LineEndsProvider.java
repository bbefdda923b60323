package o;

import com.pspdfkit.annotations.LineEndType;

import java.util.List;

/**
 * Supplies the line end choices and a default pair for an inspector.
 */
public interface LineEndsProvider extends PropertyProvider {
    public interface Editable<T> extends Base<T> {
        /**
         * Returns T so that calls can be chained.
         */
        T setDefaultLineEnds(CategoryRow<LineEndType, LineEndType> defaultLineEnds);
    }

    List<LineEndType> getAvailableLineEnds();

    CategoryRow<LineEndType, LineEndType> getDefaultLineEnds();
}
