package o;

/*
 * Obfuscator runtime: the position state that a string-decode loop keeps (length read and
 * current index). It holds only the two counters its callers use; nothing is decoded here.
 */
public final class DatadogDataConstraints$tagTransforms$5 {
    public int read;
    public int RemoteActionCompatParcelizer;
}
