package o

/** Whether the diagnostic password was given in this process; later gestures then skip the dialog. */
object DiagnosticSignInState {
    var isSignedIn = false
}
