package o;

import android.content.Context;
import android.util.AttributeSet;

public final class ViewConfig extends onViewDragStateChanged {
    public ViewConfig() {
        init();
    }

    public ViewConfig(Context context, AttributeSet set) {
        super(context, set);
        init();
    }

    /**
     * Both constructors share this setup, so instances are configured identically however they are
     * created.
     */
    private void init() {
        IconCompatParcelizer(1);
        IconCompatParcelizer(new AbsSavedState(2))
                .IconCompatParcelizer(new AbsSavedState$1())
                .IconCompatParcelizer(new AbsSavedState(1));
    }
}
