/*
 * Passes only VideoCall values to the downstream collector and drops every other activity.
 */
package o

import com.prirero.android.di.PictureInPictureActivities

import kotlinx.coroutines.flow.FlowCollector

class VideoCallFilter(private val downstream: FlowCollector<PictureInPictureActivities>) : FlowCollector<PictureInPictureActivities> {

  override suspend fun emit(value: PictureInPictureActivities) {
    // Any other value returns at once, without calling downstream.
    if (value == PictureInPictureActivities.VideoCall) {
      downstream.emit(value)
    }
  }
}
