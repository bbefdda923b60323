package o;

/**
 * Name, spec and bounds are public; metadata and payload stay package-private for both reading and
 * setting.
 */
abstract class Descriptor {
    abstract DescriptorMetadata<?> getMetadata();

    /**
     * The payload transformer always produces bytes.
     */
    abstract PayloadTransformer<?, byte[]> getPayload();

    public abstract String getName();

    public abstract DescriptorSpec getSpec();

    public abstract DescriptorBounds getBounds();

    public abstract static class Builder {
        public abstract Descriptor build();

        public abstract Builder setBounds(DescriptorBounds bounds);

        abstract Builder setMetadata(DescriptorMetadata<?> metadata);

        public abstract Builder setName(String name);

        abstract Builder setPayload(PayloadTransformer<?, byte[]> payload);

        abstract Builder setSpec(DescriptorSpec spec);
    }
}
