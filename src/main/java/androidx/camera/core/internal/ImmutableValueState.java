/*
 * Snapshots another ZoomState: from reads its zoom ratio, max, min and linear zoom once into
 * AutoValue_ImmutableZoomState, so later changes to the source are not seen.
 */
package androidx.camera.core.internal;

import androidx.camera.core.ZoomState;

public abstract class ImmutableValueState implements ZoomState {
    public static ZoomState from(ZoomState bounds) {
        return new AutoValue_ImmutableZoomState(bounds.getZoomRatio(), bounds.getMaxZoomRatio(), bounds.getMinZoomRatio(), bounds.getLinearZoom());
    }

    @Override
    public abstract float getMaxZoomRatio();

    @Override
    public abstract float getZoomRatio();

    @Override
    public abstract float getLinearZoom();

    @Override
    public abstract float getMinZoomRatio();
}
