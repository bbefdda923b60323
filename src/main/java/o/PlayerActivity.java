/*
 * Activity that takes all of its behaviour from YouTubeBaseActivity and adds nothing.
 */
package o;

import com.google.android.youtube.player.YouTubeBaseActivity;

public class PlayerActivity extends YouTubeBaseActivity {
}
