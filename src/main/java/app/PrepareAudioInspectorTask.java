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
        audioView.IconCompatParcelizer = qb.a(audioView.getContext(), audioView.IconCompatParcelizer);
        for (AudioView.IconCompatParcelizer onPrepareAudioInspector : audioView.AudioAttributesCompatParcelizer) {
            onPrepareAudioInspector.onPrepareAudioInspector(audioView);
        }
    }
}
