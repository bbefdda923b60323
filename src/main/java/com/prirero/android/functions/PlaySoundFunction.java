/*
 * Plays the default notification sound, then stops it two seconds later through a Handler message.
 */
package com.prirero.android.functions;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import common.AppContext;
import common.ErrorReporter;

class PlaySoundFunction extends PrireRoFunction {

    protected Ringtone mRingtone;
    protected Handler mHandler;
    protected Uri mNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    @Override
    public void execute(Fragment fragment) {
        try {
            // The no-argument Handler binds to the calling thread's Looper, so the stop runs on
            // that thread.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The sound is stopped only if it is still playing when the message arrives.
                    if(mRingtone != null && mRingtone.isPlaying()) {
                        mRingtone.stop();
                    }
                }
            };

            // Play the default notification sound, stopped after two seconds
            mRingtone = RingtoneManager.getRingtone(AppContext.current(), mNotification);
            mRingtone.play();

            // Message 0 is delayed by 2000 ms, which sets how long the sound plays.
            mHandler.sendEmptyMessageDelayed(0,2000);

        } catch (Exception e) {
            // getRingtone can return null, so any failure, including that case, is reported as a
            // message without the exception.
            ErrorReporter.reportMessage("PlaySoundFunction", "Unable to play sound notification!");
        }
    }
}
