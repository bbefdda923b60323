// Stand-in for the PDF SDK's internal analytics client (reached through uf.c(); the SDK is served by no registry):
// builds usage events; as no analytics client is registered with this stand-in, a sent event goes nowhere.
package com.pspdfkit.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Analytics {
    public Event a(String name) {
        return new Event(name);
    }

    public static final class Event {
        private final String name;
        private final Map<String, Object> attributes = new LinkedHashMap<>();

        Event(String name) {
            this.name = name;
        }

        public Event a(String key, Object value) {
            attributes.put(key, value);
            return this;
        }

        /** Describes the event's subject, e.g. a bookmark. */
        public Event a(Object subject) {
            attributes.put("subject", String.valueOf(subject));
            return this;
        }

        /** Sends the event to the registered analytics clients: none in this stand-in. */
        public void a() {
        }
    }
}
