/*
 * Controls playback of one audio item: toggling, pausing, resuming, seeking, position and duration
 * queries, playback listener registration, and leaving playback mode.
 */
package o;

public interface AudioPlaybackController {
   void toggle();

   void pause();

   void resume();

   void seekTo(int position);

   void addAudioPlaybackListener(AudioPlaybackController.PlaybackListener listener);

   void removeAudioPlaybackListener(AudioPlaybackController.PlaybackListener listener);

   int getCurrentPosition();

   int getDuration();

   boolean isReady();

   boolean isResumed();

   AudioModeController getAudioModeManager();

   void exitAudioPlaybackMode();

   /**
    * Callbacks for playback lifecycle events.
    */
   interface PlaybackListener {
      void onPlaybackPrepared();

      void onPlaybackStarted();

      void onPlaybackStopped();

      void onPlaybackCompleted();

      void onPlaybackPaused();
   }
}
