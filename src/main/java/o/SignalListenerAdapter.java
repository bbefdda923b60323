/*
 * Forwards OpenTok signal events to a static SessionManager handler. It passes the session and
 * dispatcher captured at construction, along with the session that raised the event.
 */
package o;

import com.opentok.android.Connection;
import com.opentok.android.Session;

public final class SignalListenerAdapter implements Session.SignalListener {
    private Session session;
    private SessionManager dispatcher;

    public SignalListenerAdapter(Session session, SessionManager dispatcher) {
        this.session = session;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onSignalReceived(Session session, String signalType, String data, Connection connection) {
        SessionManager signalDispatcher = this.dispatcher;

        // Only the signal type reaches the handler; data and connection are dropped here.
        SessionManager.handleSessionEvent(this.session, signalDispatcher, session, signalType);
    }
}
