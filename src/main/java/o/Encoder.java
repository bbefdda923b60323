/*
 * Contract for encoders that read from and write into a shared context.
 */
package o;

public interface Encoder
{
    void encode(EncoderContext p0);
}
