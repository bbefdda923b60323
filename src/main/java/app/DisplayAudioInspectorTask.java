/*
 * Calls onDisplayAudioInspector on each audio-inspector lifecycle listener of the wrapped
 * AudioView, passing that view, whenever the task runs.
 */
package app;

import com.pspdfkit.ui.audio.AudioView;

public final class DisplayAudioInspectorTask implements Runnable {
    private AudioView view;

    public DisplayAudioInspectorTask(AudioView audioView) {
        this.view = audioView;
    }

    @Override
    public final void run() {
        AudioView audioView = this.view;
        for (AudioView.AudioInspectorLifecycleListener onDisplayAudioInspector : audioView.getAudioInspectorLifecycleListeners()) {
            onDisplayAudioInspector.onDisplayAudioInspector(audioView);
        }
    }
}
