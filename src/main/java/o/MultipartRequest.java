/*
 * Part.Body is made through its Builder: content and fileName stay null until set. build copies
 * whatever values are present into a Body with final fields.
 */
package o;

/** A multipart request's pieces: a part's body is its content and file name. */
public final class MultipartRequest {
    public static final class Part {
        public static final class Body {
            public final byte[] content;
            public final String fileName;

            Body(byte[] content, String fileName) {
                // The array is stored as the reference passed in, not copied, so later writes to
                // it show in the body.
                this.content = content;
                this.fileName = fileName;
            }

            public static Builder builder() {
                return new Builder();
            }

            public static final class Builder {
                private byte[] content;
                private String fileName;

                public Builder content(byte[] content) {
                    this.content = content;
                    return this;
                }

                public Builder fileName(String fileName) {
                    this.fileName = fileName;
                    return this;
                }

                /**
                 * Each call makes a new Body from the builder's current values, so the builder can
                 * be changed and built again.
                 */
                public Body build() {
                    return new Body(content, fileName);
                }
            }
        }
    }
}
