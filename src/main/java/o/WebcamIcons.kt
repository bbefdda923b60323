/*
 * Holds a composable lambda that draws the white webcam drawable as a Material Icon.
 */
package o

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.prirero.vibaa17.R

object WebcamIcons {
    /**
     * Decorative: no content description.
     */
    val webcamIcon = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_webcam_white),
            contentDescription = null
        )
    }
}
