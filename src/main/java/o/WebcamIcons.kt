package o

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.prirero.vibaa17.R

object WebcamIcons {
    /**
     * Drawn with a null tintRes, so the white drawable keeps its own colours.
     */
    val webcamIcon = @Composable {
        FlingHelper.icon(
            painter = painterResource(id = R.drawable.ic_webcam_white),
            tintRes = null
        )
    }
}
