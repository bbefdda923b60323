/*
 * Combines several reader, writer and accessor contracts into one interface with no members of its
 * own.
 */
package o;

public abstract interface DataCodec extends JsonIdentityInfo.Reader,
        PropertyAccessor.Writer, Setters.Writer, Resolver,
        JsonIdentityReference, Getters {
}
