package app;

import com.google.android.datatransport.runtime.backends.BackendResponse;

/**
 * decorate returns an adjusted event. send delivers a request and reports a BackendResponse.
 */
public interface SendingBackend {
    TransportEvent decorate(TransportEvent event);

    BackendResponse send(BackendSendRequest request);
}
