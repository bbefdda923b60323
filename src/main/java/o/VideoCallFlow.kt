/*
 * Wraps a flow so that collectors receive only its VideoCall values.
 */
package o

import com.prirero.android.di.PictureInPictureActivities

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoCallFlow(private val flow: Flow<PictureInPictureActivities>) : Flow<PictureInPictureActivities> {

  override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
    // Each collect call wraps its collector in a new filter before collecting upstream.
    flow.collect(VideoCallFilter(collector))
  }
}
