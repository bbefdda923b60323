/*
 * Holds two on/off flags, for serialization and deserialization.
 */
package o;

public final class ToggleFeatures extends BaseConfig {

    public boolean deserializationEnabled;

    public boolean serializationEnabled;
}
