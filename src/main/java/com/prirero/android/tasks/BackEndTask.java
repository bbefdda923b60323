/*
 * Base for asynchronous tasks that send failures to the app log. onError first unwraps an
 * ExecutionException to its cause. It then passes backend failures to logBackEndException and
 * everything else to the general exception logger. BackEndException carries a numeric code next to
 * its message.
 */
package com.prirero.android.tasks;

import com.prirero.android.concurrent.AsyncTask;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import o.AppLog;

public abstract class BackEndTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private boolean logErrors = true;

    @Override
    public void onError(Throwable e) {
        // Failures raised through a future arrive wrapped, so the cause is inspected instead; a
        // null cause goes on to AppLog.logException.
        if (e instanceof ExecutionException) {
            e = e.getCause();
        }
        if (e instanceof BackEndException) {
            logBackEndException((BackEndException) e);
        } else {
            AppLog.logException(e);
        }
    }

    public void logBackEndException(BackEndException exception) {
        if (logErrors) {
            AppLog.logError("An error at communicating to REST service: ", exception);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class BackEndException extends IOException {
        private static final long serialVersionUID = 3720441522555284487L;

        public final int code;
        public final String message;

        public BackEndException(final String message, final Throwable throwable) {
            // The message-only constructor fixes the code at 1136, so a message "timeout" gives
            // the exception text "1136; timeout".
            super(1136 + "; " + message, throwable);
            code = 1136;
            this.message = message;
        }

        public BackEndException(final int code, final String message) {
            super(code + "; " + message);
            this.code = code;
            this.message = message;
        }
    }
}
