package common

/** A kind of user session, and whether its user is signed in. */
interface SessionKind {
    fun isSignedIn(): Boolean
}
