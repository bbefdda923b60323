/*
 * Declares one method that returns an implementer's content as a byte array.
 */
package o;

public interface BinarySource {
    byte[] toBytes();
}
