/*
 * Contract for a backend that transforms an event through decorate and delivers a request through
 * send, returning a BackendResponse with the outcome.
 */
package app;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;

public interface SendingBackend {
    EventInternal decorate(EventInternal event);

    BackendResponse send(BackendRequest request);
}
