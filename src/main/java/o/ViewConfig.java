/*
 * Builds a transition that plays its parts one after another: fade out, change bounds, then fade
 * in. Both constructors share init, so code and XML inflation build the same set.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public final class ViewConfig extends TransitionSet {
    public ViewConfig() {
        init();
    }

    public ViewConfig(Context context, AttributeSet set) {
        super(context, set);
        init();
    }

    private void init() {
        // Sequential ordering starts each child only after the previous one ends, so views vanish
        // before bounds move.
        setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
        addTransition(new Fade(Fade.OUT))
                .addTransition(new ChangeBounds())
                .addTransition(new Fade(Fade.IN));
    }
}
