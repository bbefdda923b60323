/*
 * Replaces the view's previousOrientation with what qb.a returns for its context and current
 * value, which HideAudioViewTask later hands to qb.b, then calls onPrepareAudioInspector on each
 * lifecycle listener.
 */
package app;

import com.pspdfkit.internal.qb;
import com.pspdfkit.ui.audio.AudioView;

public final class PrepareAudioInspectorTask implements Runnable {
    private AudioView view;

    public PrepareAudioInspectorTask(AudioView audioView) {
        this.view = audioView;
    }

    @Override
    public final void run() {
        AudioView audioView = this.view;
        audioView.previousOrientation = qb.a(audioView.getContext(), audioView.previousOrientation);
        for (AudioView.AudioInspectorLifecycleListener onPrepareAudioInspector : audioView.getAudioInspectorLifecycleListeners()) {
            onPrepareAudioInspector.onPrepareAudioInspector(audioView);
        }
    }
}
