/*
 * When run, tells each audio inspector lifecycle listener registered on the given AudioView that
 * the inspector is being removed, passing that view.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class RemoveAudioInspectorRunnable implements Runnable {
    private AudioView audioView;

    public RemoveAudioInspectorRunnable(AudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public final void run() {
        AudioView audioView = this.audioView;
        for (AudioView.AudioInspectorLifecycleListener listener : audioView.getAudioInspectorLifecycleListeners()) {
            listener.onRemoveAudioInspector(audioView);
        }
    }
}
