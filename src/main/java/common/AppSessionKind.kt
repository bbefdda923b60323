package common

import o.DependencyContainer

/** The app's own session: its user is signed in once an event has been activated and opened. */
class AppSessionKind : SessionKind {
    override fun isSignedIn(): Boolean = DependencyContainer.apiClient.hasEvent()
}
