package o;

/** Takes the key/value pairs that o.KeyValueRule writes. */
public interface KeyValueWriter {
    void write(String key, String value);
}
