/*
 * Stand-in for OpenTok's Android SDK (com.opentok.android), the video-call service's client.
 * Its Java API 2.15.3 is served, but not its native core, which does all the work behind it: with
 * the served jar a session could compile but never run (not under Robolectric either). So this is
 * a plain stand-in of the called API instead, in plain Java: the video service is not rebuilt.
 * Sessions of one session id in this process share a room: a session connects, publishers'
 * streams are reported to the other sessions in the room (onStreamReceived / onStreamDropped),
 * subscribers get their callbacks, and signals reach every session in the room. No media flows.
 * Callbacks come on the main thread, after the call that causes them, as the real SDK's do.
 */
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Session {
    private static final Map<String, List<Session>> ROOMS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String sessionId;
    private final List<PublisherKit> publishers = new ArrayList<>();
    private Connection connection;
    private SessionListener sessionListener;
    private SignalListener signalListener;

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public static class Builder {
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(sessionId);
        }
    }

    private Session(String sessionId) {
        this.sessionId = sessionId;
    }

    static void post(Runnable callback) {
        MAIN.post(callback);
    }

    public String getSessionId() {
        return sessionId;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        signalListener = listener;
    }

    /** Joins the room; the token's connection_data, if it has any, becomes this connection's data. */
    public void connect(String token) {
        connection = new Connection(UUID.randomUUID().toString(), connectionData(token));
        List<Session> room = ROOMS.computeIfAbsent(sessionId, id -> new ArrayList<>());
        room.add(this);
        post(() -> {
            if (sessionListener != null) sessionListener.onConnected(this);
        });
        for (Session other : room) {
            for (PublisherKit publisher : other.publishers) streamReceived(publisher.getStream());
        }
    }

    public void disconnect() {
        for (PublisherKit publisher : new ArrayList<>(publishers)) unpublish(publisher);
        List<Session> room = ROOMS.get(sessionId);
        if (room == null || !room.remove(this)) return;
        connection = null;
        post(() -> {
            if (sessionListener != null) sessionListener.onDisconnected(this);
        });
    }

    public void publish(PublisherKit publisher) {
        if (connection == null) {
            error("publish: session not connected");
            return;
        }
        publisher.stream = new Stream(connection, publisher);
        publishers.add(publisher);
        for (Session other : ROOMS.get(sessionId)) {
            if (other != this) other.streamReceived(publisher.stream);
        }
    }

    public void unpublish(PublisherKit publisher) {
        if (!publishers.remove(publisher)) return;
        Stream stream = publisher.stream;
        publisher.stream = null;
        for (Session other : ROOMS.get(sessionId)) {
            if (other != this) post(() -> {
                if (other.sessionListener != null) other.sessionListener.onStreamDropped(other, stream);
            });
        }
    }

    public void subscribe(SubscriberKit subscriber) {
        if (connection == null) {
            error("subscribe: session not connected");
            return;
        }
        subscriber.getStream().subscribers.add(subscriber);
        post(subscriber::connected);
    }

    public void unsubscribe(SubscriberKit subscriber) {
        if (subscriber.getStream().subscribers.remove(subscriber)) post(subscriber::disconnected);
    }

    /** Sends a signal to every session in the room, this one included. */
    public void sendSignal(String type, String data) {
        for (Session other : ROOMS.getOrDefault(sessionId, new ArrayList<>())) {
            Connection from = connection;
            post(() -> {
                if (other.signalListener != null) other.signalListener.onSignalReceived(other, type, data, from);
            });
        }
    }

    private void streamReceived(Stream stream) {
        post(() -> {
            if (sessionListener != null) sessionListener.onStreamReceived(this, stream);
        });
    }

    private void error(String message) {
        post(() -> {
            if (sessionListener != null) sessionListener.onError(this, new OpentokError(message));
        });
    }

    // A token is "T1==" and base64 of "signature:parameters"; connection_data is one parameter.
    private static String connectionData(String token) {
        if (token == null || !token.startsWith("T1==")) return null;
        String decoded = new String(Base64.decode(token.substring(4), Base64.DEFAULT), StandardCharsets.UTF_8);
        for (String pair : decoded.substring(decoded.indexOf(':') + 1).split("&")) {
            if (pair.startsWith("connection_data=")) {
                return URLDecoder.decode(pair.substring("connection_data=".length()), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
