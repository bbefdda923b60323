package o

import com.opentok.android.Subscriber

/**
 * One participant of a video call as [SessionManager.participantInfos] lists it: a remote one with
 * its subscriber, or the local one, told apart by its place in the list (participantNumber).
 */
data class ParticipantInfo(val id: String, val name: String, val participantNumber: Int = 0, val subscriber: Subscriber? = null)
