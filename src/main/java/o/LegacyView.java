/*
 * Deprecated view that is a plain ContainerLayout and adds only the standard view constructors.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public final class LegacyView extends ContainerLayout {
    public LegacyView(Context context) {
        // Delegates with null attributes, as for a view created in code.
        this(context, null);
    }

    public LegacyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
