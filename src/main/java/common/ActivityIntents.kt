package common

import android.content.Context
import android.content.Intent
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.virtualsessions.VirtualSessionActivity

/** Intents for the app's own activities: the virtual-session (live stream) screen. */
object ActivityIntents {

    /**
     * Opens the virtual session [liveStreamId]; [navDoc] is the web view nav doc that names it, when
     * a nav doc opens it (OpenNavFunction), or null (PictureInPictureFunction).
     */
    @JvmStatic
    fun playerIntent(context: Context, navDoc: WebViewNavDoc?, liveStreamId: String?): Intent =
        Intent(context, VirtualSessionActivity::class.java)
            .putExtra(VirtualSessionActivity.EXTRA_LIVE_STREAM_ID, liveStreamId)
            .putExtra(VirtualSessionActivity.EXTRA_TITLE, navDoc?.title)
}
