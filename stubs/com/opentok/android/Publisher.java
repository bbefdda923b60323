/* Stand-in for OpenTok's Publisher and its Builder (see Session and PublisherKit). */
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {
    public static class Builder {
        private final Context context;
        private String name;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Publisher build() {
            return new Publisher(context, name);
        }
    }

    private Publisher(Context context, String name) {
        super(context, name);
    }

    /** No camera is read, so there is none to switch to. */
    public void cycleCamera() {
    }
}
