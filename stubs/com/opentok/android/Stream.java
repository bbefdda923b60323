/* Stand-in for OpenTok's Stream (see Session): what a publisher sends into a room. */
package com.opentok.android;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Stream {
    public enum StreamVideoType { StreamVideoTypeCamera, StreamVideoTypeScreen }

    private final String streamId = UUID.randomUUID().toString();
    private final Connection connection;
    private final PublisherKit publisher;
    final List<SubscriberKit> subscribers = new ArrayList<>();

    Stream(Connection connection, PublisherKit publisher) {
        this.connection = connection;
        this.publisher = publisher;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getName() {
        return publisher.name;
    }

    public Connection getConnection() {
        return connection;
    }

    public boolean hasAudio() {
        return publisher.getPublishAudio();
    }

    public boolean hasVideo() {
        return publisher.getPublishVideo();
    }

    public StreamVideoType getStreamVideoType() {
        return StreamVideoType.StreamVideoTypeCamera;
    }
}
