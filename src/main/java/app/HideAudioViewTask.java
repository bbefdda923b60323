/*
 * Hides the wrapped AudioView and, if previousOrientation holds a value, passes it to qb.b with
 * the view's context and clears it, so a repeat run skips that call.
 */
package app;

import android.view.View;
import com.pspdfkit.internal.qb;
import com.pspdfkit.ui.audio.AudioView;

public final class HideAudioViewTask implements Runnable {
    private AudioView view;

    public HideAudioViewTask(AudioView audioView) {
        this.view = audioView;
    }

    @Override
    public final void run() {
        AudioView audioView = this.view;
        audioView.setVisibility(View.GONE);
        if (audioView.previousOrientation != null) {
            qb.b(audioView.getContext(), audioView.previousOrientation);
            audioView.previousOrientation = null;
        }
    }
}
