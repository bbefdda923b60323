package o;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.video.StreamInfo;
import androidx.camera.video.VideoOutput;

/**
 * Video output that never supplies a surface. The constructor is private, so INSTANCE is the only
 * object of this type.
 */
public final class NoOpVideoOutput implements VideoOutput {
    public static final NoOpVideoOutput INSTANCE = new NoOpVideoOutput();

    private NoOpVideoOutput() {
    }

    @Override // androidx.camera.video.VideoOutput
    public final void onSourceStateChanged(VideoOutput.SourceState sourceState) {
    }

    @Override // androidx.camera.video.VideoOutput
    public final void provideSurface(SurfaceRequest surfaceRequest) {
        // Each request is failed at once with an unavailable-surface error instead of being left
        // pending.
        surfaceRequest.AudioAttributesImplApi21Parcelizer.write(new DeferrableSurface.SurfaceUnavailableException("Surface request will not complete."));
    }

    @Override // androidx.camera.video.VideoOutput
    public final StateObservable read() {
        return ObservableValues.of(null);
    }

    @Override // androidx.camera.video.VideoOutput
    public final StateObservable AudioAttributesCompatParcelizer() {
        return StreamInfo.read;
    }
}
