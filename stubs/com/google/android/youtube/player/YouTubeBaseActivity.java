/*
 * Stand-in for the YouTube Android Player API's YouTubeBaseActivity (a jar Google ships outside
 * any registry). The player is not rebuilt: a plain Activity, so that o/PlayerActivity, its empty
 * subclass, starts and runs as an ordinary activity.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
