/*
 * Forwards each value the source reports, cast to Overrides, to the overrides callback of the
 * panel that owns the binding.
 */
package o;

import com.pspdfkit.internal.di;

public final class OverridesListener implements di.b {
    private OverridesPanel.Binding target;

    @Override
    public final void a(di source, Object value) {
        OverridesPanel.Binding binding = this.target;
        // A value that is not an Overrides throws ClassCastException here.
        Overrides overrides = (Overrides) value;
        OverridesPanel.OverridesCallback callback = binding.owner.overridesCallback;
        // The callback is read on each change, so events are dropped while none is set.
        if (callback != null) {
            callback.onOverridesChanged(overrides);
        }
    }

    public OverridesListener(OverridesPanel.Binding binding) {
        this.target = binding;
    }
}
