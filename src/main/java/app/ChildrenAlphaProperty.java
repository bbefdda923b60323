/*
 * Animatable property that fades all children of a ViewGroup together. It stores the last value as
 * a view tag so that get can return it, and get reports 1, fully opaque, before any set.
 */
package app;

import android.util.Property;
import android.view.ViewGroup;

import com.prirero.vibaa17.R;

public final class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    private ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup object) {
        Float alpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        if (alpha != null) {
            return alpha;
        }
        return 1f;
    }

    @Override
    public void set(ViewGroup object, Float value) {
        // Keep track of the current alpha.
        float alpha = value;
        object.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);

        // Set the alpha value of each of the children.
        for (int i = 0; i < object.getChildCount(); i++) {
            // Only children present at this moment are updated; children added later keep their
            // own alpha.
            object.getChildAt(i).setAlpha(alpha);
        }
    }
}
