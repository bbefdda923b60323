package o;

/**
 * Switches an AudioItem into recording or playback. canRecord and canPlay report whether each is
 * possible.
 */
public interface AudioModeController extends BaseAudioManager {
   void enterAudioRecordingMode(AudioItem item);

   void enterAudioPlaybackMode(AudioItem item);

   void exitActiveAudioMode();

   boolean canRecord(AudioItem item);

   boolean canPlay(AudioItem item);
}
