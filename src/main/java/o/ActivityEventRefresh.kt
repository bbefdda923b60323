/*
 * Reacts to an activity event by calling the observer's onVideoCall.
 */
package o

import com.prirero.android.di.PictureInPictureActivities

suspend fun ActivityEventRefresh(observer: PictureInPictureObserver, activities: PictureInPictureActivities) {
    observer.onVideoCall()
}
