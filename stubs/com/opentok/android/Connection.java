/* Stand-in for OpenTok's Connection (see Session): one session's place in a room. */
package com.opentok.android;

public class Connection {
    private final String connectionId;
    private final String data;

    Connection(String connectionId, String data) {
        this.connectionId = connectionId;
        this.data = data;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getData() {
        return data;
    }
}
