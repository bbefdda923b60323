// Stand-in for the PDF SDK's com.pspdfkit.ui.audio.AudioView (the SDK is served by no registry; no audio is played):
// a view whose audio inspector lifecycle listeners are kept for the code that shows and hides the inspector.
package com.pspdfkit.ui.audio;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AudioView extends FrameLayout {
    public interface AudioInspectorLifecycleListener {
        void onPrepareAudioInspector(AudioView view);

        void onDisplayAudioInspector(AudioView view);

        void onRemoveAudioInspector(AudioView view);
    }

    private final List<AudioInspectorLifecycleListener> listeners = new ArrayList<>();
    /** The orientation to give back when the inspector goes (null while none is locked). */
    public Integer previousOrientation;

    public AudioView(Context context) {
        super(context);
    }

    public void addAudioInspectorLifecycleListener(AudioInspectorLifecycleListener listener) {
        listeners.add(listener);
    }

    public void removeAudioInspectorLifecycleListener(AudioInspectorLifecycleListener listener) {
        listeners.remove(listener);
    }

    public List<AudioInspectorLifecycleListener> getAudioInspectorLifecycleListeners() {
        return listeners;
    }
}
