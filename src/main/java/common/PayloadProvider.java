/*
 * Contract for objects that supply a name string together with a raw byte array.
 */
package common;

public interface PayloadProvider {
    String getName();
    byte[] getBytes();
}
