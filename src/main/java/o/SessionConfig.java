/*
 * Abstract session settings holding an output config, an id and an error, built through the nested
 * Builder. The package-private constructors keep subclasses inside this package.
 */
package o;

public abstract class SessionConfig {
    SessionConfig() {
    }

    public static Builder create() {
        SessionConfigImpl.Builder builder = new SessionConfigImpl.Builder();
        // The id starts at -1 unless the caller sets another before building.
        builder.id = -1;
        // Defaults for output config and error are filled in here, so build works with no further
        // setters.
        return builder.setOutputConfig(OutputConfig.builder().build()).setError(CameraAccessExceptionCompat.builder().build());
    }

    public abstract OutputConfig getOutputConfig();

    public abstract int getId();

    public abstract CameraAccessExceptionCompat getError();

    public abstract Builder toBuilder();

    public static abstract class Builder {
        Builder() {
        }

        public abstract SessionConfig build();

        public abstract CameraAccessExceptionCompat getError();

        public abstract Builder setError(CameraAccessExceptionCompat error);

        public abstract Builder setOutputConfig(OutputConfig outputConfig);

        public abstract Builder copy();
    }
}
