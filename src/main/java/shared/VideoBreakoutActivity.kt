package shared

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prirero.android.databinding.ActivityVideoCallBinding
import com.prirero.android.di.PictureInPictureActivities
import common.Dependencies

/**
 * The video breakout a web page's registration opens (WebViewNavFragment): a video call screen for
 * the breakout id, kept as a picture-in-picture video call so that the next one closes it. Its call
 * goes in the activity_video_call container, where the video call screen shows it.
 */
class VideoBreakoutActivity : AppCompatActivity() {

    lateinit var binding: ActivityVideoCallBinding

    val breakoutId: String? get() = intent.getStringExtra(EXTRA_BREAKOUT_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Dependencies.pictureInPictureManager().register(PictureInPictureActivities.VideoCall, this)
    }

    companion object {
        const val EXTRA_BREAKOUT_ID = "video_breakout_id"
        const val EXTRA_CONVERSATION_ID = "conversation_id"

        @JvmStatic
        fun newIntent(context: Context, breakoutId: String, conversationId: String): Intent =
            Intent(context, VideoBreakoutActivity::class.java)
                .putExtra(EXTRA_BREAKOUT_ID, breakoutId)
                .putExtra(EXTRA_CONVERSATION_ID, conversationId)
    }
}
