/*
 * Runs the owner's blocking token fetch and completes the given completion source with the token
 * or with the exception it threw.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReadRunnable implements Runnable {
    private final FirebaseMessaging owner;
    private final TaskCompletionSource completionSource;

    @Override
    public final void run() {
        FirebaseMessaging x = owner;
        TaskCompletionSource source = completionSource;
        try {
            source.setResult(x.blockingGetToken());
            return;
        } catch (Exception e) {
            // Any Exception, checked or not, fails the task instead of escaping run, so callers
            // waiting on it get an outcome; Errors still propagate.
            source.setException(e);
            return;
        }
    }

    public ReadRunnable(FirebaseMessaging owner, TaskCompletionSource completionSource) {
        this.owner = owner;
        this.completionSource = completionSource;
    }
}
