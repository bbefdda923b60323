/*
 * Models one call participant, wrapping an optional remote Subscriber and falling back to the
 * Publisher for audio, video and view. Constructor defaults take the coordinator from
 * CoordinatorRegistry and the publisher from that coordinator's current value. label picks a
 * screen-share tag, the user id or fakeId. attachTo puts the chosen view into a layout, and equals
 * and hashCode cover all six stored values.
 */
package app

import android.opengl.GLSurfaceView
import android.view.View
import android.view.ViewGroup
import util.ViewUtils
import com.opentok.android.Publisher
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import o.LogFacade
import o.VideoCallManager

/**
 * The pub default is read from whichever coord was passed, so a custom coordinator also supplies
 * the default publisher.
 */
class VideoCallItem(userId: String, userName: String, sub: Subscriber? = null, coord: VideoCallManager
= CoordinatorRegistry.defaultCoordinator(), pub: Publisher? = coord.publisher.value, fakeId: Int = 0) {
    private val fakeId: Int
    private val publisher: Publisher?
    internal val userId: String
    val userName: String

    val coordinator: VideoCallManager

    val initials: String
    val subscriber: Subscriber?

    // Falls back to the publisher when there is no subscriber stream
    val isAudioOn: Boolean
        get() = subscriber?.stream?.hasAudio() ?: if(publisher != null) {
            publisher.publishAudio
        } else {
            false
        }

    val isVideoOn: Boolean
        get() = subscriber?.stream?.hasVideo() ?: if(publisher != null) {
            publisher.publishVideo
        } else {
            false
        }

    val isScreenShare: Boolean
        get() = Stream.StreamVideoType.StreamVideoTypeScreen == (subscriber?.stream?.streamVideoType)

    val hasSubscriber: Boolean
        get() = subscriber != null

    val label: String
        get() = if(isScreenShare) {
            "VideoCallCoordinator.SCREEN_SHARE"
        } else {
            // Screen share wins first. Otherwise a camera subscriber gives userId, and no
            // subscriber with fakeId 3 gives "3".
            if(hasSubscriber) {
                userId
            } else {
                fakeId.toString()
            }
        }

    init {
        this.userId = userId
        this.userName = userName
        subscriber = sub
        coordinator = coord
        publisher = pub
        this.fakeId = fakeId
        initials = ViewUtils.placeholderTextFor(userName)
    }

    // Attaches the subscriber's view, or the publisher's if there is none, to the group
    fun attachTo(group: ViewGroup, replaceBack: Boolean = false) {
        try {
            val view: View? = subscriber?.view ?: publisher?.view
            if(view != null) {
                // Media-overlay ordering is cleared before attaching and set to replaceBack only
                // after the view is in the group.
                if(view is GLSurfaceView) {
                    view.setZOrderMediaOverlay(false)
                }
                VideoViewAttacher.attach(view, group)
                if(view is GLSurfaceView) {
                    view.setZOrderMediaOverlay(replaceBack)
                }
            }
        } catch(e: Exception) {
            // Any failure while attaching is logged and swallowed, so callers never see the
            // exception.
            LogFacade.logError(e)
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }
        if(other !is VideoCallItem) {
            return false
        }

        if(userId != other.userId) {
            return false
        }
        if(userName != other.userName) {
            return false
        }
        if(subscriber != other.subscriber) {
            return false
        }
        if(coordinator != other.coordinator) {
            return false
        }
        if(publisher != other.publisher) {
            return false
        }
        if(fakeId != other.fakeId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields equals compares, with null references adding 0, so equal items
        // hash alike.
        var result = userId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + (subscriber?.hashCode() ?: 0)
        result = 31 * result + coordinator.hashCode()
        result = 31 * result + (publisher?.hashCode() ?: 0)
        result = 31 * result + fakeId
        return result
    }

    override fun toString(): String
            = "VideoCallItem(userId=$userId, userName=$userName, subscriber=$subscriber, coordinator=$coordinator, publisher=$publisher, fakeId=$fakeId)"
}
