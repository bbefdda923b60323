/*
 * Controls entering and leaving audio recording or playback for a sound annotation, with checks on
 * whether each is allowed, plus the inherited listener methods.
 */
package o;

import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.ui.audio.AudioModeListeners;

public interface AudioModeController extends AudioModeListeners {
   void enterAudioRecordingMode(SoundAnnotation item);

   void enterAudioPlaybackMode(SoundAnnotation item);

   void exitActiveAudioMode();

   boolean canRecord(SoundAnnotation item);

   boolean canPlay(SoundAnnotation item);
}
